/*
 * Declares the GraphQL schema's named types as Apollo compiled type descriptors: custom scalars,
 * enums, object types and unions, each identified by its schema name string. Callers refer to a
 * descriptor through its property, and the aggregate list gathers every descriptor into one
 * collection. The lookup at the bottom searches that list to find which concrete object types can
 * stand behind a named type. A new type therefore has to be both declared as a property and
 * appended to the list, after every property it refers to.
 */
package type

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType
import com.apollographql.apollo3.api.possibleTypes

/**
 * A singleton whose properties are initialized once, top to bottom, in declaration order, the
 * first time any of them is accessed.
 */
object Types {
  /**
   * Every custom scalar here declares kotlin.Any as its Kotlin type, so fields of these scalars
   * are typed Any rather than as a date, number or currency class. The name string must match the
   * schema's scalar name exactly.
   */
  val Moment  = CustomScalarType(
      name = "Moment",
      kotlinName = "kotlin.Any"
  )

  val JSON  = CustomScalarType(
      name = "JSON",
      kotlinName = "kotlin.Any"
  )

  val DateTime  = CustomScalarType(
      name = "DateTime",
      kotlinName = "kotlin.Any"
  )

  /**
   * BigInt is typed Any as well, so nothing at this level converts its values to a big-number
   * class.
   */
  val BigInt  = CustomScalarType(
      name = "BigInt",
      kotlinName = "kotlin.Any"
  )

  val Date  = CustomScalarType(
      name = "Date",
      kotlinName = "kotlin.Any"
  )

  val Time  = CustomScalarType(
      name = "Time",
      kotlinName = "kotlin.Any"
  )

  val USCurrency  = CustomScalarType(
      name = "USCurrency",
      kotlinName = "kotlin.Any"
  )

  /**
   * Enum descriptors carry only the schema type name; none of the enum's values are listed here.
   */
  val InstagramAccountType  = EnumType(
      name = "InstagramAccountType"
  )

  val LinkAccountType  = EnumType(
      name = "LinkAccountType"
  )

  val PinType  = EnumType(
      name = "PinType"
  )

  val ContentType  = EnumType(
      name = "ContentType"
  )

  val CampaignStage  = EnumType(
      name = "CampaignStage"
  )

  val VideoReviewStatus  = EnumType(
      name = "VideoReviewStatus"
  )

  /**
   * The string, not the Kotlin property name, identifies the type, so it keeps the schema's
   * lowercase spelling even though the property is capitalized.
   */
  val AnalyticsSortMetrics  = EnumType(
      name = "analyticsSortMetrics"
  )

  val AnalyticSource  = EnumType(
      name = "AnalyticSource"
  )

  val MediaType  = EnumType(
      name = "MediaType"
  )

  val ProductVendor  = EnumType(
      name = "ProductVendor"
  )

  val CouponDuration  = EnumType(
      name = "CouponDuration"
  )

  val AccountType  = EnumType(
      name = "AccountType"
  )

  /**
   * The property and the schema name differ in capitalization here too; the lowercase string is
   * the one that counts.
   */
  val LinkAccountFlowType  = EnumType(
      name = "linkAccountFlowType"
  )

  /**
   * Same pattern: a capitalized property over a lowercase schema name.
   */
  val BoardPrivacy  = EnumType(
      name = "boardPrivacy"
  )

  val SimpleBillingCycle  = EnumType(
      name = "SimpleBillingCycle"
  )

  val SocialEventCategory  = EnumType(
      name = "SocialEventCategory"
  )

  val SocialEventRegion  = EnumType(
      name = "SocialEventRegion"
  )

  val SocialEventType  = EnumType(
      name = "SocialEventType"
  )

  /**
   * Query is the root type for read operations. Like every object type below it, it is declared by
   * name only, with no fields and no implemented interfaces.
   */
  val Query = ObjectType(
      name = "Query"
  )

  val Plan = ObjectType(
      name = "Plan"
  )

  val Coupon = ObjectType(
      name = "Coupon"
  )

  val TaxRate = ObjectType(
      name = "TaxRate"
  )

  val Invoice = ObjectType(
      name = "Invoice"
  )

  val RetentionOffer = ObjectType(
      name = "RetentionOffer"
  )

  val User = ObjectType(
      name = "User"
  )

  val Account = ObjectType(
      name = "Account"
  )

  val TwitterAccount = ObjectType(
      name = "TwitterAccount"
  )

  val Comments = ObjectType(
      name = "Comments"
  )

  val Device = ObjectType(
      name = "Device"
  )

  val UserProfile = ObjectType(
      name = "UserProfile"
  )

  val Customer = ObjectType(
      name = "Customer"
  )

  val CustomerSubscription = ObjectType(
      name = "CustomerSubscription"
  )

  val StripeUser = ObjectType(
      name = "StripeUser"
  )

  val LinkedFacebookAccount = ObjectType(
      name = "LinkedFacebookAccount"
  )

  val Board = ObjectType(
      name = "Board"
  )

  val PinContainer = ObjectType(
      name = "PinContainer"
  )

  val Pin = ObjectType(
      name = "Pin"
  )

  val PinterestPin = ObjectType(
      name = "PinterestPin"
  )

  val PinStats = ObjectType(
      name = "PinStats"
  )

  val Stats = ObjectType(
      name = "Stats"
  )

  val Metric = ObjectType(
      name = "Metric"
  )

  val Campaign = ObjectType(
      name = "Campaign"
  )

  val QuickSchedule = ObjectType(
      name = "QuickSchedule"
  )

  val Upload = ObjectType(
      name = "Upload"
  )

  val UserMetric = ObjectType(
      name = "UserMetric"
  )

  val TopPin = ObjectType(
      name = "TopPin"
  )

  val BoardAnalytics = ObjectType(
      name = "BoardAnalytics"
  )

  val CampaignContainer = ObjectType(
      name = "CampaignContainer"
  )

  val CampaignCount = ObjectType(
      name = "CampaignCount"
  )

  val Analytics = ObjectType(
      name = "Analytics"
  )

  val FollowerOverview = ObjectType(
      name = "FollowerOverview"
  )

  val PostOverview = ObjectType(
      name = "PostOverview"
  )

  val StoryOverview = ObjectType(
      name = "StoryOverview"
  )

  val PerformanceOverview = ObjectType(
      name = "PerformanceOverview"
  )

  val Audience = ObjectType(
      name = "Audience"
  )

  val Engagement = ObjectType(
      name = "Engagement"
  )

  val Media = ObjectType(
      name = "Media"
  )

  val CalendarEvents = ObjectType(
      name = "CalendarEvents"
  )

  val CalendarEvent = ObjectType(
      name = "CalendarEvent"
  )

  val RepeatCategory = ObjectType(
      name = "RepeatCategory"
  )

  val CalendarSettings = ObjectType(
      name = "CalendarSettings"
  )

  val Region = ObjectType(
      name = "Region"
  )

  val Category = ObjectType(
      name = "Category"
  )

  val NoteColor = ObjectType(
      name = "NoteColor"
  )

  val Card = ObjectType(
      name = "Card"
  )

  val FaqCard = ObjectType(
      name = "FaqCard"
  )

  val UnsplashMediaContainer = ObjectType(
      name = "UnsplashMediaContainer"
  )

  val UnsplashMedia = ObjectType(
      name = "UnsplashMedia"
  )

  val Shoplink = ObjectType(
      name = "Shoplink"
  )

  val ProfileLink = ObjectType(
      name = "ProfileLink"
  )

  val ProductContainer = ObjectType(
      name = "ProductContainer"
  )

  val Product = ObjectType(
      name = "Product"
  )

  val ShoppableContainer = ObjectType(
      name = "ShoppableContainer"
  )

  val Shoppable = ObjectType(
      name = "Shoppable"
  )

  val MediaAsset = ObjectType(
      name = "MediaAsset"
  )

  val ShoplinkStats = ObjectType(
      name = "ShoplinkStats"
  )

  val ShopifyAccount = ObjectType(
      name = "ShopifyAccount"
  )

  val StripeCoupon = ObjectType(
      name = "StripeCoupon"
  )

  val ProductUpload = ObjectType(
      name = "ProductUpload"
  )

  val ShoppableUpload = ObjectType(
      name = "ShoppableUpload"
  )

  val S3SignedResponse = ObjectType(
      name = "S3SignedResponse"
  )

  val ShoppableMediaContainer = ObjectType(
      name = "ShoppableMediaContainer"
  )

  val ShoppableMedia = ObjectType(
      name = "ShoppableMedia"
  )

  /**
   * Mutation is the root type for write operations. It is declared by name only, like the other
   * object descriptors.
   */
  val Mutation = ObjectType(
      name = "Mutation"
  )

  val PinterestUser = ObjectType(
      name = "PinterestUser"
  )

  val DailyMetrics = ObjectType(
      name = "DailyMetrics"
  )

  val IndexStatus = ObjectType(
      name = "IndexStatus"
  )

  val StoriesIndexing = ObjectType(
      name = "StoriesIndexing"
  )

  val StoryMedia = ObjectType(
      name = "StoryMedia"
  )

  val ValidateMedia = ObjectType(
      name = "ValidateMedia"
  )

  val Featured = ObjectType(
      name = "Featured"
  )

  /**
   * This union has a single member. It must come after ShopifyAccount because properties
   * initialize in declaration order and the union reads that property.
   */
  val CommerceAccount = UnionType(
      name = "CommerceAccount",
      ShopifyAccount
  )

  /**
   * A FeaturedData value can be either a Shoppable or a Product. Resolving this union yields
   * exactly those two object types, both declared above it.
   */
  val FeaturedData = UnionType(
      name = "FeaturedData",
      Shoppable,
      Product
  )

  /**
   * Aggregate of every descriptor above: scalars, then enums, then objects, then unions. It must
   * stay last so that every entry is already initialized. A new object type is missing from
   * lookups until it is appended here.
   */
  val all: List<CompiledType> = listOf(Moment, JSON, DateTime, BigInt, Date, Time, USCurrency, InstagramAccountType, LinkAccountType, PinType, ContentType, CampaignStage, VideoReviewStatus, AnalyticsSortMetrics, AnalyticSource, MediaType, ProductVendor, CouponDuration, AccountType, LinkAccountFlowType, BoardPrivacy, SimpleBillingCycle, SocialEventCategory, SocialEventRegion, SocialEventType, Query, Plan, Coupon, TaxRate, Invoice, RetentionOffer, User, Account, TwitterAccount, Comments, Device, UserProfile, Customer, CustomerSubscription, StripeUser, LinkedFacebookAccount, Board, PinContainer, Pin, PinterestPin, PinStats, Stats, Metric, Campaign, QuickSchedule, Upload, UserMetric, TopPin, BoardAnalytics, CampaignContainer, CampaignCount, Analytics, FollowerOverview, PostOverview, StoryOverview, PerformanceOverview, Audience, Engagement, Media, CalendarEvents, CalendarEvent, RepeatCategory, CalendarSettings, Region, Category, NoteColor, Card, FaqCard, UnsplashMediaContainer, UnsplashMedia, Shoplink, ProfileLink, ProductContainer, Product, ShoppableContainer, Shoppable, MediaAsset, ShoplinkStats, ShopifyAccount, StripeCoupon, ProductUpload, ShoppableUpload, S3SignedResponse, ShoppableMediaContainer, ShoppableMedia, Mutation, PinterestUser, DailyMetrics, IndexStatus, StoriesIndexing, StoryMedia, ValidateMedia, Featured, CommerceAccount, FeaturedData)

  /**
   * Delegates to Apollo's resolver over the aggregate list. An object type resolves to itself, so
   * Pin gives just Pin, while a union resolves to its members, so FeaturedData gives Shoppable and
   * Product.
   */
  fun possibleTypes(type: CompiledNamedType): List<ObjectType> = possibleTypes(all, type)
}
