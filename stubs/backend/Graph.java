/*
 * Stand-in for the app's GraphQL servers: the gateway (TalsalioGatewayApi through GatewayManager,
 * and the Apollo Gateway's GatewayUserQuery and UnsplashQuery) and the Pinterest endpoint
 * (PinterestRxApi, PinterestCoroutinesApi). The operation documents the app sends are executed
 * for real by graphql-java over one schema whose fetchers read and change the State.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphqlErrorException;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stubs.backend.Rest.num;
import static stubs.backend.Rest.str;
import static stubs.backend.Rest.truthy;
import static stubs.backend.State.obj;

final class Graph {

    private static final String SCHEMA = """
            scalar JSON

            type Query {
              me: Me
              account(id: String!): SocialAccount
              cards: [FeedCard]
              analytics(accountId: Int!, startDate: String, endDate: String): InstagramAnalytics
              calendar(userID: String, startDate: String!, endDate: String, accountID: String): Calendar
              calendarEvent(accountID: String, eventID: String): CalendarEvent
              calendarEventRepeatCategories(startDate: String): [RepeatCategory]
              calendarSettings(userID: String): CalendarSettings
              userMediaAssets(page: Int, limit: Int, isScheduled: Boolean, isCustomCaptions: Boolean): UserMediaAssets
              userBookmarks(type: String, page: Int, limit: Int): UserMediaAssets
              getBookmarkPreview(url: String!): BookmarkPreview
              platformScheduleGroup(id: Int!): PlatformScheduleGroup
              platformScheduleGroups(workspaceId: Int, filter: JSON): PlatformScheduleGroups
              platformSchedules(page: Int, limit: Int, isPosted: Boolean, isCustomCaptions: Boolean, excludeInGroup: Boolean): PlatformSchedules
              getLimitUpload: UploadsRemaining
              quickSchedules(accountID: String!): [QuickSchedule]
              shoplink(username: String!): Shoplink
              getPinterestBoards(platformAccountId: Int, keyword: String): [PinterestBoard]
              getCaptionTemplates(workspaceId: Int, filter: String, page: Int, limit: Int, orderBy: String, direction: String): CaptionTemplates
              getIgShopCatalogs(igAccountId: Int!, test: Boolean): [ProductCatalog]
              getIgShopProducts(igAccountId: Int!, catalogId: String!, q: String, test: Boolean): [ShopProduct]
              getProductTaggingStatus(accountID: String!): ProductTaggingStatus
              workspaces: [Workspace]
              unsplash(query: String!, page: Int!): UnsplashPage
              accounts: [SocialAccount]
              pins(accountID: String!, pinType: String!, limit: Int, next: String): PinPage
              pin(accountID: String!, id: String!): Pin
              boards(accountID: String!): [PinterestBoard]
              topPinsAnalytics(accountID: String!, startDate: String, endDate: String, sortMetrics: String, analyticSource: String): [Pin]
              userAnalytics(accountID: String!, startDate: String, endDate: String): PinterestUserAnalytics
              boardPinAnalytics(accountID: String!, boardID: String!, limit: Int): BoardAnalytics
            }

            type Mutation {
              generateUploadUrl(fileName: String!): PlatformUpload
              getAndSaveBookmark(url: String!, notes: String, platformAccountId: String): UserMediaAsset
              sync(accountID: String!): SocialAccount
              updateQuickSchedule(accountID: String!, timeSlots: JSON!): [QuickSchedule]
              unlink(id: String, type: String, workspaceId: Int): Boolean
              convertToReminderAccount(id: Int!, isLegacy: Boolean): Boolean
              addReminderAccountToSocialSet(input: JSON!): WorkspacePlatformAccount
              addCalendarEvent(accountID: String, event: JSON!, type: String): CalendarEvent
              addCalendarEvents(accountID: String, events: JSON!): AddedEvents
              deleteCalendarEvent(accountID: String, eventID: String, type: String, series: Boolean, event: JSON): DeletedEvent
              updateCalendarEvent(accountID: String, event: JSON!, series: Boolean): CalendarEvent
              updateCalendarSettings(userID: String, settings: JSON!): CalendarSettings
              updateProfile(input: JSON): Boolean
              setPlatformSchedulesPosted(input: JSON!): Boolean
              mutPlatformSchedule(input: JSON!): PlatformSchedule
              mutPlatformScheduleAsset(input: JSON!): PlatformScheduleAsset
              mutPlatformScheduleGroup(input: JSON!): MutPlatformScheduleGroup
              mutUserMediaAsset(input: JSON!): UserMediaAsset
              deletePlatformSchedule(id: Int!, hard: Boolean): Boolean
              deleteUserMediaAsset(id: Int!): Boolean
              saveWorkspace(input: JSON!): Workspace
              setWorkspaceActive(id: Int!): Workspace
              addCustomPlatformToWorkspace(input: JSON!): WorkspacePlatformAccount
              removeCustomPlatformFromWorkspace(id: Int!): Boolean
              deleteUser(input: JSON): Boolean!
              saveCaptionTemplate(input: JSON!): CaptionTemplate
              addPin(accountID: String!, pin: JSON): Pin
              batchAddPin(accountID: String!, pins: JSON): [Pin]
              updatePin(accountID: String!, pin: JSON): String
              deletePin(id: String!, accountID: String!): String
              addBoard(accountID: String!, boardName: String!, privacy: String): PinterestBoard
              updateBoard(accountID: String!, boardID: String!, newBoardName: String!): PinterestBoard
            }

            type Me {
              id: Int
              firstName: String
              lastName: String
              email: String
              plan: Plan
              accounts: [SocialAccount]
              workspaces: [Workspace]
              socialSets: [SocialSet]
              devices: [Device]
            }

            type Plan {
              id: Int
              name: String
              type: String
              cycle: String
              billingCycle: String
              period: Int
              price: Int
              dailyPrice: Float
              postLimit: Int
              storyLimit: Int
              accountLimit: Int
              memberLimit: Int
              setLimit: Int
              analyticsDays: Int
              metricsDays: Int
              commentLimit: Int
              uploadsRemain: Int
              storyUploadsRemain: Int
              pinterestUploadsRemain: Int
              source: String
              trial: Boolean
              upgradeAvailable: Boolean
              activatedAt: String
              expiredAt: String
            }

            type SocialAccount {
              id: String
              PGID: String
              userId: String
              username: String
              pic: String
              type: String
              active: String
              isActive: Boolean
              isDummy: Boolean
              isPrimary: Boolean
              isPersonal: Boolean
              isBusiness: Boolean
              isShoplink: Boolean
              isAutoPostEnabled: Boolean
              isValidInstagramToken: Boolean
              isValidFacebookToken: Boolean
              isValidPinterestToken: Boolean
              isValidTwitterToken: Boolean
              isValidTikTokToken: Boolean
              pins: Int
              boards: Int
              followers: Int
              comments: CommentStats
            }

            type CommentStats {
              posts: Int
              comments: Int
              lastUpdated: String
            }

            type Workspace {
              id: Int
              name: String
              pic: String
              isActive: Boolean
              isOwner: Boolean
              owner: WorkspaceOwner
              platformAccounts: [WorkspacePlatformAccount]
              teamMembers: [TeamMember]
            }

            type WorkspaceOwner {
              id: Int
              name: String
              pic: String
              email: String
            }

            type TeamMember {
              id: Int
              name: String
              email: String
            }

            type WorkspacePlatformAccount {
              id: Int
              type: String
              accountProfile: String
              isToggledAccount: Boolean
              username: String
              pic: String
              isActive: Boolean
              authState: Boolean
              tokenExpirationDate: String
              refreshExpirationDate: String
            }

            type SocialSet {
              id: String
              instagramAccountId: String
              pinterestId: String
              isWorkspaceEmpty: Boolean
              workspace: Workspace
            }

            type Device {
              id: Int
              type: String
              version: String
              name: String
              accounts: [SocialAccount]
            }

            type FeedCard {
              id: String
              title: String
              description: String
              cardType: String
              dismissible: Boolean
              image: String
              backgroundImage: String
              ctaPrimaryUrl: String
              ctaPrimaryLabel: String
              ctaSecondaryUrl: String
              ctaSecondaryLabel: String
              premium: Boolean
              knowledgeCards: [FeedCard]
            }

            type InstagramAnalytics {
              startDate: String
              endDate: String
              followerOverview: FollowerOverview
              audience: Audience
              performanceOverview: PerformanceOverview
              engagement: Engagement
              medias(mediaType: String): [AnalyticsMedia]
            }

            type FollowerOverview {
              hasRecords: Boolean
              startDate: String
              endDate: String
              followerStart: Int
              followerEnd: Int
            }

            type Audience {
              activityHours: JSON
              activityDays: JSON
              ageAll: JSON
              ageMale: JSON
              ageFemale: JSON
              ageUnknown: JSON
              locationCities: JSON
              locationCountries: JSON
              genderMale: Int
              genderFemale: Int
              genderUnknown: Int
            }

            type PerformanceOverview {
              previousLikes: Int
              previousComments: Int
              previousImpressions: Int
              previousReach: Int
              previousSaved: Int
              previousViewed: Int
              previousReplies: Int
              lastLikes: Int
              lastComments: Int
              lastImpressions: Int
              lastReach: Int
              lastSaved: Int
              lastViewed: Int
              lastReplies: Int
            }

            type Engagement {
              postAllEngagementRate: Float
              postAllImpressions: Int
              postAllReach: Int
              postAllLikes: Int
              postAllComments: Int
              postAllSaved: Int
              storyImpressions: Int
              storyReach: Int
              storyReplies: Int
              averagePostEngagementRate: Float
              averagePostLikes: Float
              averagePostComments: Float
              averageStoryImpressions: Float
              profileVisits: Int
            }

            type AnalyticsMedia {
              id: String
              type: String
              caption: String
              likes: Int
              comments: Int
              newComments: Int
              postedAt: String
              smallUrl: String
              mediumUrl: String
              thumbnailUrl: String
              engagement: Float
              impressions: Int
              reach: Int
              replies: Int
              saved: Int
              videoViews: Int
            }

            type Calendar {
              startDate: String
              endDate: String
              events: [CalendarEvent]
              notes: [CalendarEvent]
            }

            type CalendarEvent {
              id: String
              parentId: String
              eventType: String
              eventStart: String
              eventEnd: String
              title: String
              description: String
              text: String
              region: String
              category: String
              color: String
              colorText: String
              ctaTitle: String
              ctaUrl: String
              intervalAmount: String
            }

            type AddedEvents {
              addedEvents: [CalendarEvent]
              updatedEvents: [CalendarEvent]
            }

            type DeletedEvent {
              id: String
              series: Boolean
            }

            type RepeatCategory {
              name: String
              displayName: String
            }

            type CalendarSettings {
              userId: String
              regions: [Region]
              noteColors: [NoteColor]
            }

            type Region {
              id: String
              name: String
              displayName: String
              sortOrder: Int
              color: String
              enabled: Boolean
              categories: [Category]
            }

            type Category {
              id: String
              name: String
              region: String
              color: String
              colorText: String
              enabled: Boolean
              sortOrder: Int
            }

            type NoteColor {
              id: String
              color: String
              sortOrder: Int
            }

            type PlatformUpload {
              url: String
              key: String
            }

            type Urls {
              video: String
              small: String
              medium: String
              large: String
              poster: String
              original: String
            }

            type Ref {
              id: Int
            }

            type IdType {
              id: Int
              type: String
            }

            type UserCollection {
              id: Int
              createdAt: String
              modifiedAt: String
              name: String
              user: Ref
              userCollectionType: IdType
            }

            type MetaEntry {
              id: Int
              name: String
              key: String
              userMediaAssetId: Int
              value: String
            }

            type UserMediaAsset {
              id: Int
              isCustomize: Boolean
              caption: String
              cdnId: String
              contentType: String
              createdAt: String
              modifiedAt: String
              tag: String
              title: String
              user: Ref
              urls: Urls
              userCollection: UserCollection
              userMediaAssetsMetadata: [MetaEntry]
            }

            type UserMediaAssets {
              next: String
              data: [UserMediaAsset]
            }

            type BookmarkPreview {
              fileUrl: String
              originalUrl: String
              thumbnailUrl: String
              title: String
              type: String
              authorName: String
            }

            type Platform {
              id: Int
              meta: String
              name: String
            }

            type PlatformAccount {
              id: Int
              createdAt: String
              modifiedAt: String
              pic: String
              platform: Platform
              token: String
              tokenExpirationDate: String
              username: String
              user: Ref
            }

            type UserTag {
              tag: String
              type: String
              x: Float
              y: Float
            }

            type PlatformScheduleAsset {
              id: Int
              platformScheduleId: Int
              assetTypeId: Int
              cdnId: String
              tag: String
              assetType: IdType
              contentType: String
              caption: String
              containerId: String
              createdAt: String
              error: String
              modifiedAt: String
              published: Boolean
              scheduleDate: String
              sortOrder: Int
              validated: Boolean
              userMediaAssetId: Int
              userMediaAsset: UserMediaAsset
              urls: Urls
              metadata: String
              platformScheduleAssetTags: [UserTag]
            }

            type PlatformSchedule {
              id: Int
              platformId: Int
              source: String
              platformScheduleGroupId: Int
              posted: Boolean
              isDraft: Boolean
              caption: String
              createdAt: String
              error: String
              isEnabled: Boolean
              modifiedAt: String
              platform: Platform
              platformAccountId: Int
              platformAccount: PlatformAccount
              scheduleDate: String
              user: Ref
              platformScheduleType: IdType
              platformSchedulePostType: String
              platformScheduleMetadata: [MetaEntry]
              platformScheduleAssets: [PlatformScheduleAsset]
            }

            type PlatformSchedules {
              next: String
              data: [PlatformSchedule]
            }

            type PlatformScheduleGroup {
              id: Int
              groupDate: String
              isDraft: Int
              userId: Int
              workspaceId: Int
              platformSchedules: [PlatformSchedule]
            }

            type PlatformScheduleGroups {
              next: String
              data: [PlatformScheduleGroup]
            }

            type MutPlatformScheduleGroup {
              platformScheduleGroup: PlatformScheduleGroup
            }

            type UploadsRemaining {
              planType: String
              isFree: Boolean
              uploadsRemain: Int
              storyUploadsRemain: Int
              pinterestUploadsRemain: Int
              limitUpload: Int
              uploadsRemaining: Int
              uploadsDone: Int
            }

            type QuickSchedule {
              id: Int
              time: Int
              dayOfWeek: Int
              minutesSinceMidnight: Int
            }

            type Shoplink {
              id: String
              isPublic: Boolean
            }

            type PinterestBoard {
              id: String
              name: String
              privacy: String
            }

            type CaptionTemplate {
              id: Int
              workspaceId: Int
              name: String
              template: String
              description: String
              templateType: String
              legacy: Boolean
            }

            type CaptionTemplates {
              captionTemplates: [CaptionTemplate]
              totalCaptionTemplates: Int
              next: Int
            }

            type ProductCatalog {
              id: String
              name: String
              productCount: Int
              shop: String
            }

            type ShopProduct {
              productId: String
              productName: String
              imageUrl: String
              isCheckoutFlow: Boolean
              merchantId: String
              retailerId: String
              reviewProduct: String
            }

            type ProductTaggingStatus {
              hasAccessLevel: Boolean
              hasShop: Boolean
              hasShopPermission: Boolean
            }

            type UnsplashMedia {
              id: String
              url: String
              thumbUrl: String
              downloadUrl: String
              altDescription: String
              author: String
              portfolioUrl: String
              tags: String
            }

            type UnsplashPage {
              medias: [UnsplashMedia]
              next: Int
            }

            type PinMetrics {
              impression: Int
              save: Int
              saveRate: Float
              clickThrough: Int
              clickThroughRate: Float
              engagement: Int
              engagementRate: Float
              closeup: Int
              closeupRate: Float
              videoViews: Int
              videoAvgTime: Float
            }

            type Pin {
              id: String
              tag: String
              pinterestID: String
              title: String
              description: String
              imageUrl: String
              sourceUrl: String
              thumbnailUrl: String
              largeUrl: String
              board: PinterestBoard
              scheduleDate: String
              posted: Boolean
              status: Int
              createdAt: Float
              modifiedAt: String
              contentType: String
              originalWidth: Int
              originalHeight: Int
              pinterestError: String
              metrics: PinMetrics
              isVideo: Boolean
              videoReviewStatus: String
            }

            type PinPage {
              data: [Pin]
              next: String
            }

            type PinterestUserAnalytics {
              followers: Int
              pins: Int
              boards: Int
              likes: Int
              impression: Int
              closeup: Int
              closeupRate: Float
              save: Int
              saveRate: Float
              clickThrough: Int
              clickThroughRate: Float
              engagement: Int
              engagementRate: Float
              videoViews: Int
              videoAvgTime: Int
            }

            type BoardAverage {
              closeup: Int
              save: Int
              clickThrough: Int
              impression: Int
              videoViews: Int
              videoAvgTime: Float
            }

            type BoardAnalytics {
              pinCount: Int
              followingCount: Int
              pastSevenDaysAverage: BoardAverage
              pastThirtyDaysAverage: BoardAverage
              pastNintyDaysAverage: BoardAverage
            }
            """;

    private static final Gson OUT = new GsonBuilder().serializeNulls().create();

    private final BackendStub stub;
    private final State st;
    private final GraphQL graphQL;

    Graph(BackendStub stub) {
        this.stub = stub;
        this.st = stub.state;
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring().scalar(JSON_SCALAR);
        wiring.type(TypeRuntimeWiring.newTypeWiring("Query").dataFetchers(queries()));
        wiring.type(TypeRuntimeWiring.newTypeWiring("Mutation").dataFetchers(mutations()));
        wiring.type(TypeRuntimeWiring.newTypeWiring("InstagramAnalytics").dataFetcher("medias", this::analyticsMedias));
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring.build())).build();
    }

    // ---------------------------------------------------------------- execution

    String execute(BackendStub.Req req) {
        if (req.userId == null) {
            throw new BackendStub.HttpError(401, "Unauthorized").with("errors",
                    List.of(obj("message", "Unauthorized", "extensions", obj("code", "UNAUTHENTICATED"))));
        }
        if (req.body == null || !req.body.isJsonObject()) throw new BackendStub.HttpError(400, "A GraphQL request body is required.");
        JsonObject b = req.body.getAsJsonObject();
        String query = b.has("query") && !b.get("query").isJsonNull() ? b.get("query").getAsString() : "";
        @SuppressWarnings("unchecked") Map<String, Object> vars = b.has("variables") && b.get("variables").isJsonObject()
                ? (Map<String, Object>) Rest.plain(b.get("variables")) : new LinkedHashMap<>();
        String op = b.has("operationName") && !b.get("operationName").isJsonNull() ? b.get("operationName").getAsString() : null;
        ExecutionInput input = ExecutionInput.newExecutionInput().query(query).variables(vars).operationName(op)
                .graphQLContext(m -> m.put("userId", req.userId)).build();
        ExecutionResult result = graphQL.execute(input);
        return OUT.toJson(result.toSpecification());
    }

    private static final GraphQLScalarType JSON_SCALAR = GraphQLScalarType.newScalar().name("JSON")
            .description("Any JSON value").coercing(new Coercing<Object, Object>() {
                @Override
                public Object serialize(Object value, GraphQLContext context, Locale locale) {
                    return value instanceof Instant ? value.toString() : value;
                }

                @Override
                public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                    return input;
                }

                @Override
                public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                    return literal(input, variables);
                }
            }).build();

    private static Object literal(Value<?> v, CoercedVariables vars) {
        if (v instanceof StringValue) return ((StringValue) v).getValue();
        if (v instanceof IntValue) return ((IntValue) v).getValue().longValue();
        if (v instanceof FloatValue) return ((FloatValue) v).getValue().doubleValue();
        if (v instanceof BooleanValue) return ((BooleanValue) v).isValue();
        if (v instanceof EnumValue) return ((EnumValue) v).getName();
        if (v instanceof NullValue) return null;
        if (v instanceof VariableReference) return vars.get(((VariableReference) v).getName());
        if (v instanceof ArrayValue) return ((ArrayValue) v).getValues().stream().map(x -> literal(x, vars)).collect(Collectors.toList());
        if (v instanceof ObjectValue) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((ObjectValue) v).getObjectFields().forEach(f -> m.put(f.getName(), literal(f.getValue(), vars)));
            return m;
        }
        return null;
    }

    private static String uid(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("userId");
    }

    private static GraphqlErrorException fail(String message, String code) {
        return GraphqlErrorException.newErrorException().message(message).extensions(Map.of("code", code)).build();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> input(DataFetchingEnvironment env, String name) {
        Object o = env.getArgument(name);
        if (o instanceof Map) return (Map<String, Object>) o;
        throw fail(name + " must be an object", "BAD_USER_INPUT");
    }

    private static Integer intOrNull(Object o) {
        return o == null ? null : num(o, 0);
    }

    private <T> T locked(java.util.function.Supplier<T> s) {
        synchronized (st) {
            return s.get();
        }
    }

    // ---------------------------------------------------------------- views

    @SuppressWarnings("unchecked")
    private Map<String, Object> plan(String userId) {
        Map<String, Object> p = new LinkedHashMap<>((Map<String, Object>) st.users.get(userId).get("plan"));
        p.put("billingCycle", p.get("cycle"));
        return p;
    }

    private Map<String, Object> accountView(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.put("isActive", truthy(a.get("active")));
        v.put("isPrimary", "true".equals(st.users.get(String.valueOf(a.get("userId"))).get("isPrimary")));
        v.put("isPersonal", !truthy(a.get("isBusiness")));
        v.put("isAutoPostEnabled", truthy(a.get("autoPostEnabled")));
        long posts = st.schedules.values().stream().filter(s -> a.get("id").equals(s.get("_account")) && num(s.get("status"), 0) == 3).count();
        long comments = st.comments.values().stream().filter(c -> {
            Map<String, Object> s = st.schedules.get(String.valueOf(c.get("mediaId")));
            return s != null && a.get("id").equals(s.get("_account"));
        }).count();
        v.put("comments", obj("posts", posts, "comments", comments, "lastUpdated", State.now()));
        if ("pinterest".equals(a.get("type"))) {
            v.put("boards", State.where(st.boards, x -> a.get("id").equals(x.get("_account"))).size());
            v.put("pins", State.where(st.pins, x -> a.get("id").equals(x.get("_account"))).size());
        }
        return v;
    }

    private List<Map<String, Object>> workspacesOf(String userId) {
        return State.where(st.workspaces, w -> userId.equals(w.get("_user"))
                || ((List<?>) w.getOrDefault("_members", List.of())).contains(userId));
    }

    private Map<String, Object> workspaceView(Map<String, Object> w, String userId) {
        Map<String, Object> owner = st.users.get(String.valueOf(w.get("_user")));
        Map<String, Object> v = new LinkedHashMap<>(w);
        v.put("isActive", w.get("id").equals(st.users.get(userId).get("_activeWorkspace")));
        v.put("isOwner", userId.equals(w.get("_user")));
        v.put("owner", obj("id", num(owner.get("id"), 0), "name", owner.get("firstName") + " " + owner.get("lastName"),
                "pic", null, "email", owner.get("email")));
        v.put("platformAccounts", State.where(st.platformAccounts, p -> w.get("id").equals(p.get("_workspace"))));
        v.put("teamMembers", ((List<?>) w.getOrDefault("_members", List.of())).stream().map(id -> {
            Map<String, Object> m = st.users.get(String.valueOf(id));
            return obj("id", num(m.get("id"), 0), "name", m.get("firstName") + " " + m.get("lastName"), "email", m.get("email"));
        }).collect(Collectors.toList()));
        return v;
    }

    private Map<String, Object> me(String userId) {
        Map<String, Object> u = st.users.get(userId);
        List<Map<String, Object>> accounts = st.accountsOf(userId).stream().map(this::accountView).collect(Collectors.toList());
        List<Map<String, Object>> workspaces = workspacesOf(userId).stream().map(w -> workspaceView(w, userId)).collect(Collectors.toList());
        List<Map<String, Object>> sets = new ArrayList<>();
        for (Map<String, Object> w : workspaces) {
            Map<String, Object> ig = null, pin = null;
            for (Map<String, Object> a : st.accountsOf(userId)) {
                if (w.get("id").equals(a.get("_workspace")) && "instagram".equals(a.get("type")) && ig == null) ig = a;
                if (w.get("id").equals(a.get("_workspace")) && "pinterest".equals(a.get("type")) && pin == null) pin = a;
            }
            sets.add(obj("id", String.valueOf(w.get("id")), "instagramAccountId", ig == null ? null : ig.get("id"),
                    "pinterestId", pin == null ? null : pin.get("id"), "workspace", w,
                    "isWorkspaceEmpty", ((List<?>) w.get("platformAccounts")).isEmpty() && ig == null && pin == null));
        }
        List<Map<String, Object>> devices = State.where(st.devices, d -> userId.equals(d.get("_user"))).stream()
                .map(d -> obj("id", num(d.get("id"), 0), "type", d.get("type"), "version", d.get("version"), "name", d.get("deviceName"),
                        "accounts", ((List<?>) d.getOrDefault("_accounts", List.of())).stream().map(id -> obj("id", id)).collect(Collectors.toList())))
                .collect(Collectors.toList());
        return obj("id", num(userId, 0), "firstName", u.get("firstName"), "lastName", u.get("lastName"), "email", u.get("email"),
                "plan", plan(userId), "accounts", accounts, "workspaces", workspaces, "socialSets", sets, "devices", devices);
    }

    /** Reads the account's profile again from its platform: the picture it has there (served here) becomes the account's. */
    private Map<String, Object> syncProfile(Map<String, Object> a) {
        a.put("pic", stub.baseUrl + "/media/avatar-" + a.get("id") + ".png");
        return a;
    }

    private Map<String, Object> ownAccount(String userId, String id) {
        Map<String, Object> a = st.accounts.get(id);
        if (a == null || !userId.equals(a.get("userId"))) throw fail("Account not found", "NOT_FOUND");
        return a;
    }

    private Map<String, Object> activeWorkspace(String userId) {
        Object id = st.users.get(userId).get("_activeWorkspace");
        Map<String, Object> w = id == null ? null : st.workspaces.get(String.valueOf(id));
        if (w == null) {
            List<Map<String, Object>> all = workspacesOf(userId);
            w = all.isEmpty() ? null : all.get(0);
        }
        return w;
    }

    private static <T> Map<String, Object> paged(List<T> all, Object pageArg, Object limitArg, int defLimit) {
        int page = Math.max(1, num(pageArg, 1));
        int limit = num(limitArg, defLimit);
        if (limit <= 0) limit = Integer.MAX_VALUE;
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit);
        int to = (int) Math.min(all.size(), (long) from + limit);
        return obj("data", new ArrayList<>(all.subList(from, to)), "next", to < all.size() ? Integer.toString(page + 1) : null);
    }

    // ---------------------------------------------------------------- queries

    @SuppressWarnings("rawtypes")
    private Map<String, DataFetcher> queries() {
        Map<String, DataFetcher> q = new LinkedHashMap<>();
        q.put("me", env -> locked(() -> me(uid(env))));
        q.put("account", env -> locked(() -> accountView(ownAccount(uid(env), env.getArgument("id")))));
        q.put("workspaces", env -> locked(() -> workspacesOf(uid(env)).stream().map(w -> workspaceView(w, uid(env))).collect(Collectors.toList())));
        q.put("cards", env -> locked(() -> feedCards(uid(env))));
        q.put("analytics", env -> locked(() -> analytics(env)));
        q.put("calendar", env -> locked(() -> calendar(env)));
        q.put("calendarEvent", env -> locked(() -> {
            Map<String, Object> e = st.calendarEvents.get(String.valueOf(env.<Object>getArgument("eventID")));
            if (e == null || (e.get("_user") != null && !uid(env).equals(e.get("_user")))) throw fail("Event not found", "NOT_FOUND");
            return e;
        }));
        q.put("calendarEventRepeatCategories", env -> List.of(obj("name", "none", "displayName", "Does not repeat"),
                obj("name", "daily", "displayName", "Daily"), obj("name", "weekly", "displayName", "Weekly"),
                obj("name", "monthly", "displayName", "Monthly"), obj("name", "yearly", "displayName", "Yearly")));
        q.put("calendarSettings", env -> locked(() -> st.calendarSettings.get(uid(env))));
        q.put("userMediaAssets", env -> locked(() -> mediaAssets(env, false)));
        q.put("userBookmarks", env -> locked(() -> mediaAssets(env, true)));
        q.put("getBookmarkPreview", env -> bookmarkPreview(env.getArgument("url")));
        q.put("platformScheduleGroup", env -> locked(() -> groupView(ownGroup(uid(env), num(env.getArgument("id"), 0)))));
        q.put("platformScheduleGroups", env -> locked(() -> groups(env)));
        q.put("platformSchedules", env -> locked(() -> platformSchedules(env)));
        q.put("getLimitUpload", env -> locked(() -> videoUploads(uid(env))));
        q.put("quickSchedules", env -> locked(() -> pinSlots(uid(env), env.getArgument("accountID"))));
        q.put("shoplink", env -> locked(() -> {
            for (Map<String, Object> a : st.accountsOf(uid(env))) {
                if (String.valueOf(a.get("username")).equalsIgnoreCase(env.getArgument("username"))) {
                    return obj("id", a.get("id"), "isPublic", truthy(a.get("isShoplink")));
                }
            }
            return null;
        }));
        q.put("getPinterestBoards", env -> locked(() -> {
            String keyword = env.getArgument("keyword") == null ? "" : ((String) env.getArgument("keyword")).toLowerCase();
            Object pa = env.getArgument("platformAccountId");
            return State.where(st.boards, b -> ownsBoard(uid(env), b) && (pa == null || String.valueOf(pa).equals(String.valueOf(b.get("_platformAccount")))
                    || String.valueOf(pa).equals(String.valueOf(b.get("_account"))))
                    && String.valueOf(b.get("name")).toLowerCase().contains(keyword));
        }));
        q.put("getCaptionTemplates", env -> locked(() -> captionTemplates(env)));
        q.put("getIgShopCatalogs", env -> locked(() -> {
            ownAccount(uid(env), String.valueOf(env.<Object>getArgument("igAccountId")));
            List<Object> out = new ArrayList<>();
            Map<String, Long> byBrand = st.products.stream().collect(Collectors.groupingBy(p -> String.valueOf(p.get("brand")), LinkedHashMap::new, Collectors.counting()));
            byBrand.forEach((brand, count) -> out.add(obj("id", "cat-" + brand.toLowerCase(), "name", brand + " catalog", "productCount", count, "shop", brand)));
            return out;
        }));
        q.put("getIgShopProducts", env -> locked(() -> {
            ownAccount(uid(env), String.valueOf(env.<Object>getArgument("igAccountId")));
            String catalog = env.getArgument("catalogId");
            String qs = env.getArgument("q") == null ? "" : ((String) env.getArgument("q")).toLowerCase();
            return st.products.stream().filter(p -> catalog.equals("cat-" + String.valueOf(p.get("brand")).toLowerCase())
                    && String.valueOf(p.get("name")).toLowerCase().contains(qs)).map(p -> obj("productId", p.get("id"), "productName", p.get("name"),
                    "imageUrl", p.get("imageUrl"), "isCheckoutFlow", false, "merchantId", p.get("brand"), "retailerId", p.get("externalId"),
                    "reviewProduct", "APPROVED")).collect(Collectors.toList());
        }));
        q.put("getProductTaggingStatus", env -> locked(() -> {
            Map<String, Object> a = ownAccount(uid(env), env.getArgument("accountID"));
            boolean business = truthy(a.get("isBusiness"));
            return obj("hasAccessLevel", business, "hasShop", business && truthy(a.get("hasShop")), "hasShopPermission", business);
        }));
        q.put("unsplash", env -> locked(() -> unsplash(env)));
        q.put("accounts", env -> locked(() -> st.accountsOf(uid(env)).stream().filter(a -> "pinterest".equals(a.get("type")))
                .map(this::accountView).collect(Collectors.toList())));
        q.put("pins", env -> locked(() -> pins(env)));
        q.put("pin", env -> locked(() -> pinView(ownPin(uid(env), env.getArgument("id")))));
        q.put("boards", env -> locked(() -> {
            ownAccount(uid(env), env.getArgument("accountID"));
            return State.where(st.boards, b -> env.getArgument("accountID").equals(b.get("_account")));
        }));
        q.put("topPinsAnalytics", env -> locked(() -> {
            List<Map<String, Object>> list = pinsOf(uid(env), env.getArgument("accountID"), "posted");
            String metric = env.getArgument("sortMetrics") == null ? "impression" : env.getArgument("sortMetrics").toString().toLowerCase(Locale.ROOT);
            list.sort(Comparator.comparingDouble((Map<String, Object> p) -> metricOf(p, metric)).reversed());
            return list.subList(0, Math.min(10, list.size()));
        }));
        q.put("userAnalytics", env -> locked(() -> userAnalytics(uid(env), env.getArgument("accountID"))));
        q.put("boardPinAnalytics", env -> locked(() -> boardAnalytics(uid(env), env.getArgument("accountID"), env.getArgument("boardID"))));
        return q;
    }

    // ---------------------------------------------------------------- mutations

    @SuppressWarnings("rawtypes")
    private Map<String, DataFetcher> mutations() {
        Map<String, DataFetcher> m = new LinkedHashMap<>();
        m.put("generateUploadUrl", env -> locked(() -> {
            String key = uid(env) + "/" + st.newId() + "-" + String.valueOf(env.<Object>getArgument("fileName")).replaceAll("[^\\w.-]", "_");
            st.uploads.put(key, obj("key", key, "_user", uid(env), "uploaded", false));
            return obj("url", stub.baseUrl + "/upload/" + key, "key", key);
        }));
        m.put("getAndSaveBookmark", env -> locked(() -> {
            Map<String, Object> p = bookmarkPreview(env.getArgument("url"));
            // The idea keeps the link's title as its caption, its notes and link as metadata (what the idea rows and detail read).
            Map<String, Object> a = newMediaAsset(uid(env), obj("caption", p.get("title"), "title", p.get("title"),
                    "userMediaAssetsMetadata", new ArrayList<>(List.of(obj("name", "notes", "key", "notes", "value", env.getArgument("notes")),
                            obj("name", "url", "key", "url", "value", p.get("originalUrl")))),
                    "contentType", p.get("type"), "_bookmark", true, "_ideaType", "VIDEO".equalsIgnoreCase(String.valueOf(p.get("type"))) ? "VIDEO" : "ALL",
                    "urls", obj("original", p.get("originalUrl"), "medium", p.get("thumbnailUrl"), "small", p.get("thumbnailUrl"),
                            "large", p.get("fileUrl"), "poster", p.get("thumbnailUrl"), "video", null)));
            a.put("_platformAccount", env.getArgument("platformAccountId"));
            return a;
        }));
        m.put("sync", env -> locked(() -> accountView(syncProfile(ownAccount(uid(env), env.getArgument("accountID"))))));
        m.put("updateQuickSchedule", env -> locked(() -> {
            ownAccount(uid(env), env.getArgument("accountID"));
            List<Map<String, Object>> slots = new ArrayList<>();
            for (Object o : (List<?>) env.getArgument("timeSlots")) {
                @SuppressWarnings("unchecked") Map<String, Object> t = (Map<String, Object>) o;
                int time = num(t.get("time"), 0); // the pin gateway takes the time of day as HHmm
                slots.add(obj("id", num(st.newId(), 0), "time", time, "minutesSinceMidnight", time / 100 * 60 + time % 100,
                        "dayOfWeek", num(t.containsKey("dayOfWeek") ? t.get("dayOfWeek") : t.get("weekday"), 0)));
            }
            st.quickSchedules.computeIfAbsent(env.getArgument("accountID"), k -> new LinkedHashMap<>()).put("pin", slots);
            return slots;
        }));
        m.put("unlink", env -> locked(() -> unlink(env)));
        m.put("convertToReminderAccount", env -> locked(() -> {
            Map<String, Object> p = ownPlatformAccount(uid(env), num(env.getArgument("id"), 0));
            p.put("accountProfile", "reminder");
            p.put("authState", false);
            return true;
        }));
        m.put("addReminderAccountToSocialSet", env -> locked(() -> {
            Map<String, Object> in = input(env, "input");
            Map<String, Object> w = ownWorkspace(uid(env), num(in.get("socialSetId"), 0));
            return newPlatformAccount(w, platformName(num(in.get("platformId"), 0)), null, "reminder");
        }));
        m.put("addCustomPlatformToWorkspace", env -> locked(() -> {
            Map<String, Object> in = input(env, "input");
            Map<String, Object> w = ownWorkspace(uid(env), num(in.get("workspaceId"), 0));
            return newPlatformAccount(w, platformName(num(in.get("platformId"), 0)), str(in.get("username")), "custom");
        }));
        m.put("removeCustomPlatformFromWorkspace", env -> locked(() -> {
            Map<String, Object> p = ownPlatformAccount(uid(env), num(env.getArgument("id"), 0));
            st.platformAccounts.remove(String.valueOf(p.get("id")));
            return true;
        }));
        m.put("addCalendarEvent", env -> locked(() -> addEvent(uid(env), env.getArgument("accountID"), input(env, "event"), env.getArgument("type"))));
        m.put("addCalendarEvents", env -> locked(() -> {
            List<Object> added = new ArrayList<>(), updated = new ArrayList<>();
            for (Object o : (List<?>) env.getArgument("events")) {
                @SuppressWarnings("unchecked") Map<String, Object> e = (Map<String, Object>) o;
                Map<String, Object> old = e.get("id") == null ? null : st.calendarEvents.get(str(e.get("id")));
                if (old != null && uid(env).equals(old.get("_user"))) updated.add(updateEvent(old, e));
                else added.add(addEvent(uid(env), env.getArgument("accountID"), e, str(e.getOrDefault("eventType", "user-note"))));
            }
            return obj("addedEvents", added, "updatedEvents", updated);
        }));
        m.put("updateCalendarEvent", env -> locked(() -> {
            Map<String, Object> e = input(env, "event");
            Map<String, Object> old = st.calendarEvents.get(str(e.get("id")));
            if (old == null || !uid(env).equals(old.get("_user"))) throw fail("Event not found", "NOT_FOUND");
            return updateEvent(old, e);
        }));
        m.put("deleteCalendarEvent", env -> locked(() -> {
            String id = env.getArgument("eventID");
            Map<String, Object> e = id == null ? null : st.calendarEvents.get(id);
            if (e == null || !uid(env).equals(e.get("_user"))) throw fail("Event not found", "NOT_FOUND");
            st.calendarEvents.remove(id);
            boolean series = Boolean.TRUE.equals(env.getArgument("series"));
            if (series) st.calendarEvents.values().removeIf(x -> id.equals(x.get("parentId")));
            return obj("id", id, "series", series);
        }));
        m.put("updateCalendarSettings", env -> locked(() -> updateCalendarSettings(uid(env), env.getArgument("settings"))));
        m.put("updateProfile", env -> locked(() -> {
            Map<String, Object> u = st.users.get(uid(env));
            Map<String, Object> in = input(env, "input");
            for (String k : List.of("firstName", "lastName", "timezone")) if (in.containsKey(k)) u.put(k, str(in.get(k)));
            if (in.containsKey("startOfWeekDay")) u.put("startOfWeekDay", in.get("startOfWeekDay"));
            Map<String, Object> profile = new LinkedHashMap<>();
            if (u.get("profile") instanceof Map) profile.putAll(Rest_cast(u.get("profile")));
            in.forEach((k, v) -> {
                if (!List.of("firstName", "lastName", "timezone").contains(k)) profile.put(k, v);
            });
            u.put("profile", profile);
            return true;
        }));
        m.put("setPlatformSchedulesPosted", env -> locked(() -> {
            Map<String, Object> in = input(env, "input");
            for (Object id : (List<?>) in.getOrDefault("platformSchedulesId", List.of())) {
                Map<String, Object> ps = ownPlatformSchedule(uid(env), num(id, 0));
                ps.put("posted", true);
                ps.put("modifiedAt", State.now());
            }
            return true;
        }));
        m.put("mutPlatformSchedule", env -> locked(() -> platformScheduleView(savePlatformSchedule(uid(env), input(env, "input"), null))));
        m.put("mutPlatformScheduleAsset", env -> locked(() -> savePlatformScheduleAsset(uid(env), input(env, "input"))));
        m.put("mutPlatformScheduleGroup", env -> locked(() -> obj("platformScheduleGroup", groupView(saveGroup(uid(env), input(env, "input"))))));
        m.put("mutUserMediaAsset", env -> locked(() -> {
            Map<String, Object> in = input(env, "input");
            Map<String, Object> a = in.get("id") == null ? null : st.mediaAssets.get(str(in.get("id")));
            if (in.get("key") != null) in.putAll(uploadedFile(uid(env), str(in.get("key")), in.get("type")));
            if (a == null) return newMediaAsset(uid(env), assetFields(in));
            if (!uid(env).equals(a.get("_user"))) throw fail("Asset not found", "NOT_FOUND");
            a.putAll(assetFields(in));
            a.put("modifiedAt", State.now());
            return a;
        }));
        m.put("deletePlatformSchedule", env -> locked(() -> {
            Map<String, Object> ps = ownPlatformSchedule(uid(env), num(env.getArgument("id"), 0));
            st.platformSchedules.remove(String.valueOf(ps.get("id")));
            Object groupId = ps.get("platformScheduleGroupId");
            if (Boolean.TRUE.equals(env.getArgument("hard")) && groupId != null) {
                st.platformSchedules.values().removeIf(x -> groupId.equals(x.get("platformScheduleGroupId")));
                st.platformGroups.remove(String.valueOf(groupId));
            }
            return true;
        }));
        m.put("deleteUserMediaAsset", env -> locked(() -> {
            Map<String, Object> a = st.mediaAssets.get(String.valueOf(num(env.getArgument("id"), 0)));
            if (a == null || !uid(env).equals(a.get("_user"))) throw fail("Asset not found", "NOT_FOUND");
            st.mediaAssets.remove(String.valueOf(a.get("id")));
            return true;
        }));
        m.put("saveWorkspace", env -> locked(() -> saveWorkspace(uid(env), input(env, "input"))));
        m.put("setWorkspaceActive", env -> locked(() -> {
            Map<String, Object> w = ownWorkspace(uid(env), num(env.getArgument("id"), 0));
            st.users.get(uid(env)).put("_activeWorkspace", w.get("id"));
            st.switchActive(uid(env), null);
            return workspaceView(w, uid(env));
        }));
        m.put("deleteUser", env -> locked(() -> {
            String id = uid(env);
            st.users.get(id).put("_deletionReasons", env.getArgument("input"));
            st.users.remove(id);
            st.tokens.values().removeIf(id::equals);
            st.accounts.values().removeIf(a -> id.equals(a.get("userId")));
            st.schedules.values().removeIf(s -> id.equals(s.get("_user")));
            return true;
        }));
        m.put("saveCaptionTemplate", env -> locked(() -> {
            Map<String, Object> in = input(env, "input");
            Map<String, Object> t = in.get("id") == null ? null : st.captionTemplates.get(str(in.get("id")));
            if (t == null) {
                String id = st.newId();
                t = obj("id", id, "_user", uid(env));
                st.captionTemplates.put(id, t);
            } else if (!uid(env).equals(t.get("_user"))) {
                throw fail("Template not found", "NOT_FOUND");
            }
            t.put("workspaceId", num(in.get("workspaceId"), 0));
            t.put("name", str(in.getOrDefault("name", t.get("name"))));
            t.put("template", str(in.getOrDefault("template", t.get("template"))));
            t.put("description", str(in.getOrDefault("description", t.get("description"))));
            t.put("templateType", str(in.getOrDefault("templateType", "HASHTAG")).toUpperCase());
            t.put("legacy", false);
            return t;
        }));
        m.put("addPin", env -> locked(() -> pinView(addPin(uid(env), env.getArgument("accountID"), input(env, "pin")))));
        m.put("batchAddPin", env -> locked(() -> {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) env.getArgument("pins")) out.add(pinView(addPin(uid(env), env.getArgument("accountID"), Rest_cast(o))));
            return out;
        }));
        m.put("updatePin", env -> locked(() -> {
            Map<String, Object> in = input(env, "pin");
            Map<String, Object> p = ownPin(uid(env), str(in.get("id")));
            applyPin(p, in);
            p.put("modifiedAt", State.now());
            return p.get("id");
        }));
        m.put("deletePin", env -> locked(() -> {
            Map<String, Object> p = ownPin(uid(env), env.getArgument("id"));
            st.pins.remove(String.valueOf(p.get("id")));
            return p.get("id");
        }));
        m.put("addBoard", env -> locked(() -> {
            ownAccount(uid(env), env.getArgument("accountID"));
            String id = st.newId();
            Map<String, Object> b = obj("id", id, "name", env.getArgument("boardName"),
                    "privacy", env.getArgument("privacy") == null ? "public" : env.getArgument("privacy"), "_account", env.getArgument("accountID"));
            st.boards.put(id, b);
            return b;
        }));
        m.put("updateBoard", env -> locked(() -> {
            Map<String, Object> b = st.boards.get(String.valueOf(env.<Object>getArgument("boardID")));
            if (b == null || !env.getArgument("accountID").equals(b.get("_account"))) throw fail("Board not found", "NOT_FOUND");
            ownAccount(uid(env), env.getArgument("accountID"));
            b.put("name", env.getArgument("newBoardName"));
            return b;
        }));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> Rest_cast(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- feed, analytics, stock photos

    private List<Object> feedCards(String userId) {
        List<Object> cards = new ArrayList<>();
        Map<String, Object> u = st.users.get(userId);
        @SuppressWarnings("unchecked") Map<String, Object> plan = (Map<String, Object>) u.get("plan");
        Map<String, Object> planStatus = st.planStatus(userId);
        if (truthy(plan.get("trial"))) {
            cards.add(obj("id", "trial", "title", "Trial: " + planStatus.get("remainingDaysInPlan") + " days left",
                    "description", "Upgrade to keep planning without limits.", "cardType", "alert", "dismissible", false,
                    "ctaPrimaryUrl", "talsalio.com://billing", "ctaPrimaryLabel", "Upgrade", "premium", false, "knowledgeCards", List.of()));
        }
        for (Map<String, Object> a : st.accountsOf(userId)) {
            Map<String, Object> v = accountView(a);
            @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) v.get("comments");
            if ("instagram".equals(a.get("type"))) {
                cards.add(obj("id", "comments-" + a.get("id"), "title", "@" + a.get("username"),
                        "description", c.get("comments") + " comments on " + c.get("posts") + " posts", "cardType", "comment",
                        "dismissible", true, "premium", false, "knowledgeCards", List.of()));
            }
        }
        long planned = st.schedules.values().stream().filter(s -> userId.equals(s.get("_user")) && num(s.get("status"), 0) == 1).count();
        cards.add(obj("id", "planned", "title", planned + " posts planned", "description", "Keep your grid full for the week ahead.",
                "cardType", "single", "dismissible", true, "premium", false, "knowledgeCards", List.of(
                        obj("id", "tip-1", "title", "Plan a week at once", "description", "Drag posts in the grid to reorder them.",
                                "cardType", "knowledge_child", "dismissible", false, "premium", false))));
        return cards;
    }

    private Map<String, Object> analytics(DataFetchingEnvironment env) {
        String account = String.valueOf(env.<Object>getArgument("accountId"));
        Map<String, Object> a = ownAccount(uid(env), account);
        Instant start = env.getArgument("startDate") == null ? Instant.EPOCH : Rest.date(env.getArgument("startDate"));
        Instant end = env.getArgument("endDate") == null ? Instant.now() : Rest.date(env.getArgument("endDate")).plus(1, ChronoUnit.DAYS);
        List<Map<String, Object>> posted = postedIn(account, start, end);
        int likes = posted.stream().mapToInt(s -> num(s.get("likes"), 0)).sum();
        int comments = posted.stream().mapToInt(s -> commentCount(s)).sum();
        int followers = num(a.get("followers"), 0);
        int[] hours = new int[24];
        int[] days = new int[7];
        for (Map<String, Object> s : posted) {
            Instant d = (Instant) s.get("scheduleDate");
            hours[d.atZone(ZoneOffset.UTC).getHour()]++;
            days[d.atZone(ZoneOffset.UTC).getDayOfWeek().getValue() % 7]++;
        }
        // Audience lists go out in the shapes InstagramAnalytics.Audience reads: hours [{index, minutes}] (all 24),
        // days [{label, value}] from Sunday.
        List<Object> hourList = new ArrayList<>(), dayList = new ArrayList<>();
        for (int h = 0; h < 24; h++) hourList.add(obj("index", h, "minutes", hours[h]));
        for (int d = 0; d < 7; d++) dayList.add(obj("label", DayOfWeek.of(d == 0 ? 7 : d).getDisplayName(TextStyle.SHORT, Locale.US), "value", days[d]));
        // Analytics dates go out the way InstagramAnalyticsAdapter reads them ("yyyy-MM-dd'T'HH:mm:ssZ").
        String from = BackendStub.REST_DATE.format(start), to = BackendStub.REST_DATE.format(end.minus(1, ChronoUnit.DAYS));
        return obj("startDate", from, "endDate", to, "_account", account, "_start", start, "_end", end,
                // The follower overview's dates are read as ISO instants (toISO8601Date).
                "followerOverview", obj("hasRecords", true, "startDate", start.toString(), "endDate", end.minus(1, ChronoUnit.DAYS).toString(),
                        "followerStart", followers, "followerEnd", followers),
                "audience", obj("activityHours", hourList, "activityDays", dayList, "ageAll", List.of(), "ageMale", List.of(), "ageFemale", List.of(),
                        "ageUnknown", List.of(), "locationCities", List.of(), "locationCountries", List.of(), "genderMale", 0, "genderFemale", 0, "genderUnknown", 0),
                "performanceOverview", obj("lastLikes", likes, "lastComments", comments, "lastImpressions", 0, "lastReach", 0, "lastSaved", 0,
                        "lastViewed", 0, "lastReplies", 0, "previousLikes", 0, "previousComments", 0, "previousImpressions", 0,
                        "previousReach", 0, "previousSaved", 0, "previousViewed", 0, "previousReplies", 0),
                "engagement", obj("postAllLikes", likes, "postAllComments", comments, "postAllImpressions", 0, "postAllReach", 0, "postAllSaved", 0,
                        "postAllEngagementRate", followers == 0 ? 0.0 : (likes + comments) * 100.0 / followers / Math.max(1, posted.size()),
                        "averagePostLikes", posted.isEmpty() ? 0.0 : likes / (double) posted.size(),
                        "averagePostComments", posted.isEmpty() ? 0.0 : comments / (double) posted.size(),
                        "averagePostEngagementRate", 0.0, "storyImpressions", 0, "storyReach", 0, "storyReplies", 0,
                        "averageStoryImpressions", 0.0, "profileVisits", 0));
    }

    private List<Map<String, Object>> postedIn(String account, Instant start, Instant end) {
        return State.where(st.schedules, s -> account.equals(s.get("_account")) && num(s.get("status"), 0) == 3
                && s.get("scheduleDate") != null && !((Instant) s.get("scheduleDate")).isBefore(start) && ((Instant) s.get("scheduleDate")).isBefore(end));
    }

    private int commentCount(Map<String, Object> s) {
        return (int) st.comments.values().stream().filter(c -> s.get("id").equals(c.get("mediaId"))).count();
    }

    private Object analyticsMedias(DataFetchingEnvironment env) {
        Map<String, Object> a = env.getSource();
        String type = env.getArgument("mediaType") == null ? "post" : env.<Object>getArgument("mediaType").toString().toLowerCase();
        return locked(() -> postedIn((String) a.get("_account"), (Instant) a.get("_start"), (Instant) a.get("_end")).stream()
                .filter(s -> truthy(s.get("isStory")) == type.startsWith("stor"))
                .map(s -> obj("id", s.get("id"), "type", truthy(s.get("isStory")) ? "story" : "post", "caption", s.get("caption"),
                        "likes", num(s.get("likes"), 0), "comments", commentCount(s), "newComments", 0, "postedAt", BackendStub.REST_DATE.format((Instant) s.get("scheduleDate")),
                        "smallUrl", s.get("mediumUrl"), "mediumUrl", s.get("mediumUrl"), "thumbnailUrl", s.get("mediumUrl"),
                        "engagement", 0.0, "impressions", 0, "reach", 0, "replies", 0, "saved", 0, "videoViews", 0))
                .collect(Collectors.toList()));
    }

    private Map<String, Object> unsplash(DataFetchingEnvironment env) {
        String q = env.getArgument("query") == null ? "" : ((String) env.getArgument("query")).toLowerCase();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : st.stockPhotos) {
            if (!q.isEmpty() && !String.valueOf(p.get("altDescription")).contains(q) && !p.get("tags").toString().contains(q)) continue;
            Map<String, Object> v = new LinkedHashMap<>(p);
            v.put("url", stub.baseUrl + "/stock/" + p.get("id") + ".png");
            v.put("thumbUrl", stub.baseUrl + "/stock/" + p.get("id") + "_t.png");
            v.put("downloadUrl", stub.baseUrl + "/stock/" + p.get("id") + "/download");
            v.put("tags", String.join(",", (List<String>) p.get("tags")));
            hits.add(v);
        }
        Map<String, Object> page = paged(hits, env.getArgument("page"), 20, 20);
        return obj("medias", page.get("data"), "next", page.get("next") == null ? null : num(page.get("next"), 0));
    }

    // ---------------------------------------------------------------- calendar

    private static final String[][] HOLIDAYS = {{"01-01", "New Year's Day", "global", "holidays"}, {"02-14", "Valentine's Day", "global", "awareness"},
            {"04-22", "Earth Day", "global", "awareness"}, {"07-04", "Independence Day", "us", "holidays"},
            {"10-31", "Halloween", "global", "awareness"}, {"12-25", "Christmas Day", "global", "holidays"}};

    @SuppressWarnings("unchecked")
    private Map<String, Object> calendar(DataFetchingEnvironment env) {
        String userId = uid(env);
        LocalDate start = LocalDate.parse(env.getArgument("startDate"));
        String endArg = env.getArgument("endDate");
        LocalDate end = endArg == null || endArg.isEmpty() ? start.plusMonths(1) : LocalDate.parse(endArg);
        List<Object> events = new ArrayList<>();
        Map<String, Object> settings = st.calendarSettings.get(userId);
        for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
            for (String[] h : HOLIDAYS) {
                if (!String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()).equals(h[0])) continue;
                if (!categoryEnabled(settings, h[2], h[3])) continue;
                Map<String, Object> cat = category(settings, h[2], h[3]);
                Instant at = d.atStartOfDay().toInstant(ZoneOffset.UTC);
                events.add(obj("id", "evt-" + d + "-" + h[2], "parentId", null, "eventType", "talsalio", "eventStart", at, "eventEnd", at,
                        "title", h[1], "description", h[1], "text", h[1], "region", h[2], "category", h[3], "color", cat.get("color"),
                        "colorText", cat.get("colorText"), "ctaTitle", null, "ctaUrl", null, "intervalAmount", "none"));
            }
        }
        for (Map<String, Object> e : st.publishedEvents) {
            LocalDate d = (LocalDate) e.get("_day");
            if (d.isBefore(start) || !d.isBefore(end) || !categoryEnabled(settings, (String) e.get("region"), (String) e.get("category"))) continue;
            Map<String, Object> cat = category(settings, (String) e.get("region"), (String) e.get("category"));
            Instant at = d.atStartOfDay().toInstant(ZoneOffset.UTC);
            Map<String, Object> out = obj("parentId", null, "eventType", "talsalio", "eventStart", at, "eventEnd", at,
                    "color", cat.get("color"), "colorText", cat.get("colorText"), "intervalAmount", "none");
            for (String k : List.of("id", "title", "description", "text", "region", "category", "ctaTitle", "ctaUrl")) out.put(k, e.get(k));
            events.add(out);
        }
        String account = env.getArgument("accountID");
        List<Object> notes = new ArrayList<>();
        Instant from = start.atStartOfDay().toInstant(ZoneOffset.UTC), to = end.atStartOfDay().toInstant(ZoneOffset.UTC);
        for (Map<String, Object> e : st.calendarEvents.values()) {
            if (!userId.equals(e.get("_user"))) continue;
            if (account != null && !account.isEmpty() && e.get("_account") != null && !account.equals(e.get("_account"))) continue;
            notes.addAll(occurrences(e, from, to));
        }
        return obj("startDate", from, "endDate", to, "events", events, "notes", notes);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> category(Map<String, Object> settings, String region, String name) {
        for (Object r : (List<Object>) settings.get("regions")) {
            Map<String, Object> rm = (Map<String, Object>) r;
            if (!region.equals(rm.get("name"))) continue;
            for (Object c : (List<Object>) rm.get("categories")) {
                if (name.equals(((Map<String, Object>) c).get("name"))) return (Map<String, Object>) c;
            }
        }
        return obj("enabled", false);
    }

    private static boolean categoryEnabled(Map<String, Object> settings, String region, String name) {
        return truthy(category(settings, region, name).get("enabled"));
    }

    private List<Map<String, Object>> occurrences(Map<String, Object> e, Instant from, Instant to) {
        Instant s = (Instant) e.get("eventStart");
        String interval = String.valueOf(e.get("intervalAmount"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (!List.of("daily", "weekly", "monthly", "yearly").contains(interval)) {
            if (!s.isBefore(from) && s.isBefore(to)) out.add(e);
            return out;
        }
        LocalDate d = s.atZone(ZoneOffset.UTC).toLocalDate();
        for (int i = 0; i < 1000; i++) {
            Instant at = d.atStartOfDay().toInstant(ZoneOffset.UTC);
            if (!at.isBefore(to)) break;
            if (!at.isBefore(from)) {
                Map<String, Object> occ = new LinkedHashMap<>(e);
                occ.put("id", i == 0 ? e.get("id") : e.get("id") + "-" + d);
                occ.put("parentId", e.get("id"));
                occ.put("eventStart", at);
                occ.put("eventEnd", at);
                out.add(occ);
            }
            d = switch (interval) {
                case "daily" -> d.plusDays(1);
                case "weekly" -> d.plusWeeks(1);
                case "monthly" -> d.plusMonths(1);
                default -> d.plusYears(1);
            };
        }
        return out;
    }

    private Map<String, Object> addEvent(String userId, String accountId, Map<String, Object> in, String type) {
        String id = st.newId();
        Map<String, Object> e = obj("id", id, "parentId", null, "eventType", type == null ? "user-note" : type, "_user", userId,
                "_account", accountId == null || accountId.isEmpty() ? null : accountId);
        return updateEvent(e, in, id);
    }

    private Map<String, Object> updateEvent(Map<String, Object> e, Map<String, Object> in) {
        return updateEvent(e, in, String.valueOf(e.get("id")));
    }

    private Map<String, Object> updateEvent(Map<String, Object> e, Map<String, Object> in, String id) {
        for (String k : List.of("title", "description", "text", "region", "category", "color", "colorText", "ctaTitle", "ctaUrl", "intervalAmount")) {
            if (in.containsKey(k)) e.put(k, in.get(k) == null || "null".equals(in.get(k)) ? null : str(in.get(k)));
        }
        if (in.get("eventStart") != null && !"null".equals(in.get("eventStart"))) e.put("eventStart", Rest.date(in.get("eventStart")));
        if (in.containsKey("eventEnd")) e.put("eventEnd", "null".equals(in.get("eventEnd")) ? e.get("eventStart") : Rest.date(in.get("eventEnd")));
        if (e.get("eventStart") == null) throw fail("eventStart is required", "BAD_USER_INPUT");
        if (e.get("eventEnd") == null) e.put("eventEnd", e.get("eventStart"));
        if (e.get("intervalAmount") == null) e.put("intervalAmount", "none");
        st.calendarEvents.put(id, e);
        return e;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> updateCalendarSettings(String userId, Object settingsArg) {
        Map<String, Object> settings = st.calendarSettings.get(userId);
        for (Object r : (List<Object>) settingsArg) {
            Map<String, Object> in = (Map<String, Object>) r;
            for (Object existing : (List<Object>) settings.get("regions")) {
                Map<String, Object> region = (Map<String, Object>) existing;
                if (!String.valueOf(region.get("id")).equals(str(in.get("id")))) continue;
                for (Object c : (List<Object>) in.getOrDefault("categories", List.of())) {
                    Map<String, Object> ci = (Map<String, Object>) c;
                    for (Object cat : (List<Object>) region.get("categories")) {
                        Map<String, Object> cm = (Map<String, Object>) cat;
                        if (String.valueOf(cm.get("id")).equals(str(ci.get("id")))) cm.put("enabled", truthy(ci.get("enabled")));
                    }
                }
            }
        }
        return settings;
    }

    // ---------------------------------------------------------------- workspaces and platform accounts

    private Map<String, Object> ownWorkspace(String userId, int id) {
        Map<String, Object> w = st.workspaces.get(Integer.toString(id));
        if (w == null || !workspacesOf(userId).contains(w)) throw fail("Workspace not found", "NOT_FOUND");
        return w;
    }

    private Map<String, Object> saveWorkspace(String userId, Map<String, Object> in) {
        Map<String, Object> w;
        if (in.get("id") != null && num(in.get("id"), -1) > 0) {
            w = ownWorkspace(userId, num(in.get("id"), 0));
        } else {
            @SuppressWarnings("unchecked") Map<String, Object> plan = (Map<String, Object>) st.users.get(userId).get("plan");
            int limit = num(plan.get("setLimit"), 1);
            if (limit >= 0 && State.where(st.workspaces, x -> userId.equals(x.get("_user"))).size() >= limit) {
                throw fail("Workspace limit of your plan reached", "PLAN_LIMIT");
            }
            String id = st.newId();
            w = obj("id", num(id, 0), "_user", userId, "_members", new ArrayList<>());
            st.workspaces.put(id, w);
            if (st.users.get(userId).get("_activeWorkspace") == null) st.users.get(userId).put("_activeWorkspace", w.get("id"));
        }
        if (in.get("name") != null) w.put("name", str(in.get("name")));
        if (in.containsKey("pic")) w.put("pic", str(in.get("pic")));
        if (w.get("name") == null) w.put("name", "Workspace");
        return workspaceView(w, userId);
    }

    private static String platformName(int id) {
        return switch (id) {
            case 1 -> "tiktok";
            case 2 -> "youtube";
            case 3 -> "instagram";
            case 4 -> "pinterest";
            case 5 -> "facebook";
            case 6 -> "twitter";
            case 7 -> "linkedin";
            case 9 -> "amazon";
            case 10 -> "threads";
            default -> "custom";
        };
    }

    static int platformId(String name) {
        for (int i = 1; i <= 10; i++) if (platformName(i).equals(name)) return i;
        return 0;
    }

    private Map<String, Object> newPlatformAccount(Map<String, Object> w, String type, String username, String profile) {
        String id = st.newId();
        Map<String, Object> p = obj("id", num(id, 0), "type", type, "accountProfile", profile, "isToggledAccount", false,
                "username", username == null ? type + " reminders" : username, "pic", null, "isActive", true,
                "authState", !"reminder".equals(profile) && !"custom".equals(profile), "tokenExpirationDate", null,
                "refreshExpirationDate", null, "_workspace", w.get("id"));
        st.platformAccounts.put(id, p);
        return p;
    }

    /** A platform account linked through the account pages into a workspace (its social set) of the user. */
    Map<String, Object> linkToWorkspace(String userId, String socialSetId, String type, String username) {
        return newPlatformAccount(ownWorkspace(userId, num(socialSetId, 0)), type, username, "linked");
    }

    private Map<String, Object> ownPlatformAccount(String userId, int id) {
        Map<String, Object> p = st.platformAccounts.get(Integer.toString(id));
        if (p == null) throw fail("Account not found", "NOT_FOUND");
        ownWorkspace(userId, num(p.get("_workspace"), 0));
        return p;
    }

    private Object unlink(DataFetchingEnvironment env) {
        String userId = uid(env);
        String id = env.getArgument("id");
        Map<String, Object> a = id == null ? null : st.accounts.get(id);
        if (a != null && userId.equals(a.get("userId"))) {
            boolean wasActive = "true".equals(a.get("active"));
            st.accounts.remove(id);
            st.schedules.values().removeIf(s -> id.equals(s.get("_account")));
            st.pins.values().removeIf(p -> id.equals(p.get("_account")));
            List<Map<String, Object>> left = st.accountsOf(userId);
            if (wasActive && !left.isEmpty()) st.switchActive(userId, (String) left.get(0).get("id"));
            return true;
        }
        ownPlatformAccount(userId, num(id, 0));
        st.platformAccounts.remove(String.valueOf(num(id, 0)));
        return true;
    }

    // ---------------------------------------------------------------- media assets and bookmarks

    private Map<String, Object> assetFields(Map<String, Object> in) {
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : List.of("isCustomize", "caption", "cdnId", "contentType", "tag", "title", "urls", "userMediaAssetsMetadata", "userCollection")) {
            if (in.containsKey(k)) f.put(k, in.get(k));
        }
        return f;
    }

    /** The media fields of a file the user put at an upload URL (refused when nothing was put there). */
    private Map<String, Object> uploadedFile(String userId, String key, Object type) {
        Map<String, Object> up = st.uploads.get(key);
        if (up == null || !userId.equals(up.get("_user")) || !truthy(up.get("uploaded"))) throw fail("The file was not uploaded", "UPLOAD_MISSING");
        String url = stub.baseUrl + "/upload/" + key;
        boolean video = !"image".equals(type);
        return obj("contentType", video ? "video" : "image", "cdnId", key, "urls", video ? obj("video", url, "original", url) : obj("original", url, "medium", url));
    }

    private Map<String, Object> newMediaAsset(String userId, Map<String, Object> fields) {
        String id = st.newId();
        Map<String, Object> a = obj("id", num(id, 0), "isCustomize", false, "caption", null, "cdnId", null, "contentType", "video",
                "createdAt", State.now(), "modifiedAt", State.now(), "tag", "u" + id, "title", null, "user", obj("id", num(userId, 0)),
                "urls", obj(), "userCollection", null, "userMediaAssetsMetadata", new ArrayList<>(), "_user", userId);
        a.putAll(fields);
        st.mediaAssets.put(id, a);
        return a;
    }

    private Map<String, Object> mediaAssets(DataFetchingEnvironment env, boolean bookmarks) {
        String userId = uid(env);
        String type = env.getArgument("type") == null ? "ALL" : env.<Object>getArgument("type").toString().toUpperCase();
        List<Map<String, Object>> list = State.where(st.mediaAssets, a -> {
            if (!userId.equals(a.get("_user")) || truthy(a.get("_bookmark")) != bookmarks) return false;
            if (bookmarks) return type.equals("ALL") || type.equals(a.get("_ideaType"));
            Object sched = env.getArgument("isScheduled");
            if (sched != null) {
                boolean used = st.platformSchedules.values().stream().anyMatch(ps -> ((List<?>) ps.getOrDefault("_assets", List.of())).stream()
                        .anyMatch(x -> a.get("id").equals(Rest_cast(x).get("userMediaAssetId"))));
                if ((Boolean) sched != used) return false;
            }
            return !Boolean.TRUE.equals(env.getArgument("isCustomCaptions")) || truthy(a.get("isCustomize"));
        });
        list.sort(Comparator.comparing((Map<String, Object> a) -> (Instant) a.get("createdAt")).reversed());
        return paged(list, env.getArgument("page"), env.getArgument("limit"), 20);
    }

    /** A preview of a shared web link, read from the link itself (no fetching: nothing outside can be reached). */
    private static Map<String, Object> bookmarkPreview(String url) {
        if (url == null || !url.matches("https?://[^\\s/]+.*")) throw fail("Not a link", "BAD_USER_INPUT");
        String host = url.replaceFirst("https?://(www\\.)?", "").replaceFirst("[/?#].*", "");
        String path = url.replaceFirst("https?://[^/]+", "");
        boolean video = host.contains("tiktok") || host.contains("youtube") || host.contains("youtu.be") || path.contains("/reel") || path.contains("/video");
        String last = path.replaceAll("[?#].*", "").replaceAll("/+$", "");
        last = last.substring(last.lastIndexOf('/') + 1).replaceAll("[-_]+", " ");
        return obj("fileUrl", url, "originalUrl", url, "thumbnailUrl", null, "title", last.isBlank() ? host : last + " - " + host,
                "type", video ? "VIDEO" : "LINK", "authorName", host);
    }

    // ---------------------------------------------------------------- platform schedules (video planner)

    private Map<String, Object> ownPlatformSchedule(String userId, int id) {
        Map<String, Object> ps = st.platformSchedules.get(Integer.toString(id));
        if (ps == null || !userId.equals(ps.get("_user"))) throw fail("Post not found", "NOT_FOUND");
        return ps;
    }

    private Map<String, Object> ownGroup(String userId, int id) {
        Map<String, Object> g = st.platformGroups.get(Integer.toString(id));
        if (g == null || !userId.equals(g.get("_user"))) throw fail("Group not found", "NOT_FOUND");
        return g;
    }

    private Map<String, Object> platformScheduleView(Map<String, Object> ps) {
        Map<String, Object> v = new LinkedHashMap<>(ps);
        Map<String, Object> pa = ps.get("platformAccountId") == null ? null : st.platformAccounts.get(String.valueOf(ps.get("platformAccountId")));
        Map<String, Object> platform = obj("id", ps.get("platformId"), "name", platformName(num(ps.get("platformId"), 0)), "meta", null);
        v.put("platform", platform);
        v.put("platformAccount", pa == null ? null : obj("id", pa.get("id"), "username", pa.get("username"), "pic", pa.get("pic"),
                "platform", platform, "token", null, "tokenExpirationDate", pa.get("tokenExpirationDate"), "user", obj("id", num(ps.get("_user"), 0))));
        List<Object> assets = new ArrayList<>();
        for (Object o : (List<?>) ps.getOrDefault("_assets", List.of())) {
            Map<String, Object> a = new LinkedHashMap<>(Rest_cast(o));
            Map<String, Object> uma = a.get("userMediaAssetId") == null ? null : st.mediaAssets.get(String.valueOf(a.get("userMediaAssetId")));
            a.put("userMediaAsset", uma);
            if (uma != null && a.get("urls") == null) a.put("urls", uma.get("urls"));
            assets.add(a);
        }
        v.put("platformScheduleAssets", assets);
        v.put("user", obj("id", num(ps.get("_user"), 0)));
        return v;
    }

    Map<String, Object> savePlatformSchedule(String userId, Map<String, Object> in, Object groupId) {
        Map<String, Object> ps;
        if (in.get("id") != null && num(in.get("id"), -1) > 0) {
            ps = ownPlatformSchedule(userId, num(in.get("id"), 0));
        } else {
            String id = st.newId();
            ps = obj("id", num(id, 0), "source", "android", "posted", false, "isDraft", false, "isEnabled", true, "createdAt", State.now(),
                    "error", null, "_user", userId, "_assets", new ArrayList<>());
            st.platformSchedules.put(id, ps);
        }
        for (String k : List.of("caption", "posted", "isDraft", "isEnabled", "platformSchedulePostType", "platformScheduleMetadata", "source")) {
            if (in.containsKey(k)) ps.put(k, in.get(k));
        }
        if (in.containsKey("scheduleDate")) ps.put("scheduleDate", Rest.date(in.get("scheduleDate")));
        if (in.get("platformAccountId") != null) ps.put("platformAccountId", num(in.get("platformAccountId"), 0));
        if (in.get("platformId") != null) ps.put("platformId", num(in.get("platformId"), 0));
        else if (in.get("platform") instanceof Map) ps.put("platformId", num(Rest_cast(in.get("platform")).get("id"), 0));
        if (ps.get("platformId") == null && ps.get("platformAccountId") != null) {
            Map<String, Object> pa = st.platformAccounts.get(String.valueOf(ps.get("platformAccountId")));
            if (pa != null) ps.put("platformId", platformId(String.valueOf(pa.get("type"))));
        }
        if (in.get("platformScheduleType") instanceof Map) ps.put("platformScheduleType", in.get("platformScheduleType"));
        if (groupId != null) ps.put("platformScheduleGroupId", groupId);
        else if (in.get("platformScheduleGroupId") != null) ps.put("platformScheduleGroupId", num(in.get("platformScheduleGroupId"), 0));
        if (in.get("platformScheduleAssets") instanceof List) {
            List<Object> assets = new ArrayList<>();
            int order = 0;
            for (Object o : (List<?>) in.get("platformScheduleAssets")) {
                Map<String, Object> a = new LinkedHashMap<>(Rest_cast(o));
                a.remove("userMediaAsset");
                a.remove("platformSchedule");
                if (a.get("id") == null) a.put("id", num(st.newId(), 0));
                a.put("platformScheduleId", ps.get("id"));
                if (a.get("sortOrder") == null) a.put("sortOrder", order);
                order++;
                assets.add(a);
            }
            ps.put("_assets", assets);
        }
        ps.put("modifiedAt", State.now());
        return ps;
    }

    private Map<String, Object> savePlatformScheduleAsset(String userId, Map<String, Object> in) {
        Map<String, Object> ps = ownPlatformSchedule(userId, num(in.get("platformScheduleId"), 0));
        @SuppressWarnings("unchecked") List<Object> assets = (List<Object>) ps.get("_assets");
        Map<String, Object> target = null;
        for (Object o : assets) if (in.get("id") != null && String.valueOf(num(in.get("id"), 0)).equals(String.valueOf(Rest_cast(o).get("id")))) target = Rest_cast(o);
        if (target == null) {
            target = obj("id", num(st.newId(), 0), "platformScheduleId", ps.get("id"), "sortOrder", assets.size(), "createdAt", State.now());
            assets.add(target);
        }
        for (Map.Entry<String, Object> e : in.entrySet()) {
            if (!List.of("id", "platformScheduleId", "userMediaAsset", "platformSchedule").contains(e.getKey())) target.put(e.getKey(), e.getValue());
        }
        if (in.get("tag") != null) {
            Map<String, Object> up = st.uploads.get(String.valueOf(in.get("tag")));
            if (up != null && !truthy(up.get("uploaded"))) throw fail("The file was not uploaded", "UPLOAD_MISSING");
        }
        target.put("modifiedAt", State.now());
        ps.put("modifiedAt", State.now());
        Map<String, Object> v = new LinkedHashMap<>(target);
        v.put("userMediaAsset", target.get("userMediaAssetId") == null ? null : st.mediaAssets.get(String.valueOf(target.get("userMediaAssetId"))));
        return v;
    }

    private Map<String, Object> groupView(Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        List<Map<String, Object>> list = State.where(st.platformSchedules, ps -> g.get("id").equals(ps.get("platformScheduleGroupId")));
        v.put("platformSchedules", list.stream().map(this::platformScheduleView).collect(Collectors.toList()));
        return v;
    }

    private Map<String, Object> saveGroup(String userId, Map<String, Object> in) {
        Map<String, Object> g;
        if (in.get("id") != null && num(in.get("id"), -1) > 0) {
            g = ownGroup(userId, num(in.get("id"), 0));
        } else {
            Map<String, Object> w = in.get("workspaceId") != null ? ownWorkspace(userId, num(in.get("workspaceId"), 0)) : activeWorkspace(userId);
            if (w == null) throw fail("A workspace is needed", "BAD_USER_INPUT");
            String id = st.newId();
            g = obj("id", num(id, 0), "userId", num(userId, 0), "workspaceId", w.get("id"), "isDraft", 0, "_user", userId);
            st.platformGroups.put(id, g);
        }
        if (in.containsKey("groupDate")) g.put("groupDate", Rest.date(in.get("groupDate")));
        if (in.containsKey("isDraft")) g.put("isDraft", num(in.get("isDraft"), truthy(in.get("isDraft")) ? 1 : 0));
        if (in.get("platformSchedules") instanceof List) {
            List<Integer> keep = new ArrayList<>();
            for (Object o : (List<?>) in.get("platformSchedules")) {
                Map<String, Object> ps = savePlatformSchedule(userId, Rest_cast(o), g.get("id"));
                if (!Rest_cast(o).containsKey("isDraft")) ps.put("isDraft", num(g.get("isDraft"), 0) == 1);
                if (ps.get("scheduleDate") == null) ps.put("scheduleDate", g.get("groupDate"));
                keep.add(num(ps.get("id"), 0));
            }
            st.platformSchedules.values().removeIf(ps -> g.get("id").equals(ps.get("platformScheduleGroupId")) && !keep.contains(num(ps.get("id"), 0)));
        }
        return g;
    }

    private Map<String, Object> groups(DataFetchingEnvironment env) {
        String userId = uid(env);
        Object ws = env.getArgument("workspaceId");
        Map<String, Object> filter = Rest_cast(env.getArgument("filter"));
        String type = filter.get("type") == null ? "all" : String.valueOf(filter.get("type")).toLowerCase();
        List<Map<String, Object>> list = State.where(st.platformGroups, g -> userId.equals(g.get("_user"))
                && (ws == null || String.valueOf(num(ws, 0)).equals(String.valueOf(g.get("workspaceId")))));
        list.removeIf(g -> {
            List<Map<String, Object>> items = State.where(st.platformSchedules, ps -> g.get("id").equals(ps.get("platformScheduleGroupId")));
            boolean posted = !items.isEmpty() && items.stream().allMatch(ps -> truthy(ps.get("posted")));
            boolean draft = num(g.get("isDraft"), 0) == 1;
            return switch (type) {
                case "posted", "published" -> !posted;
                case "draft", "drafts" -> !draft;
                case "scheduled", "planned" -> draft || posted || g.get("groupDate") == null;
                case "unscheduled" -> g.get("groupDate") != null;
                default -> false;
            };
        });
        list.sort(Comparator.comparing((Map<String, Object> g) -> (Instant) g.get("groupDate"), Comparator.nullsLast(Comparator.naturalOrder())));
        return paged(list.stream().map(this::groupView).collect(Collectors.toList()), filter.get("page"), filter.get("limit"), 20);
    }

    private Map<String, Object> platformSchedules(DataFetchingEnvironment env) {
        String userId = uid(env);
        Object posted = env.getArgument("isPosted");
        List<Map<String, Object>> list = State.where(st.platformSchedules, ps -> userId.equals(ps.get("_user"))
                && (posted == null || truthy(ps.get("posted")) == (Boolean) posted)
                && (!Boolean.TRUE.equals(env.getArgument("excludeInGroup")) || ps.get("platformScheduleGroupId") == null)
                && (!Boolean.TRUE.equals(env.getArgument("isCustomCaptions")) || ps.get("caption") != null));
        list.sort(Comparator.comparing((Map<String, Object> ps) -> (Instant) ps.get("scheduleDate"), Comparator.nullsLast(Comparator.naturalOrder())));
        return paged(list.stream().map(this::platformScheduleView).collect(Collectors.toList()), env.getArgument("page"), env.getArgument("limit"), 20);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> videoUploads(String userId) {
        Map<String, Object> plan = (Map<String, Object>) st.users.get(userId).get("plan");
        int limit = num(plan.get("uploadsRemain"), 0) + (int) st.uploads.values().stream().filter(u -> userId.equals(u.get("_user")) && truthy(u.get("uploaded"))).count();
        int done = (int) st.uploads.values().stream().filter(u -> userId.equals(u.get("_user")) && truthy(u.get("uploaded"))).count();
        return obj("planType", plan.get("type"), "isFree", "free".equalsIgnoreCase(String.valueOf(plan.get("name"))),
                "uploadsRemain", plan.get("uploadsRemain"), "storyUploadsRemain", plan.get("storyUploadsRemain"),
                "pinterestUploadsRemain", plan.get("pinterestUploadsRemain"), "limitUpload", limit, "uploadsRemaining", Math.max(0, limit - done),
                "uploadsDone", done);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> pinSlots(String userId, String accountId) {
        ownAccount(userId, accountId);
        Map<String, Object> all = st.quickSchedules.computeIfAbsent(accountId, k -> new LinkedHashMap<>());
        return (List<Map<String, Object>>) all.computeIfAbsent("pin", k -> new ArrayList<Map<String, Object>>());
    }

    private Map<String, Object> captionTemplates(DataFetchingEnvironment env) {
        String userId = uid(env);
        Object ws = env.getArgument("workspaceId");
        String filter = env.getArgument("filter") == null ? "all" : env.getArgument("filter");
        List<Map<String, Object>> list = State.where(st.captionTemplates, t -> st.owns(userId, t)
                && (ws == null || filter.equals("all") || String.valueOf(num(ws, 0)).equals(String.valueOf(t.get("workspaceId")))))
                .stream().map(t -> {
                    Map<String, Object> v = new LinkedHashMap<>(t);
                    v.putIfAbsent("workspaceId", 0);
                    v.putIfAbsent("description", null);
                    v.put("legacy", t.get("_account") != null);
                    return v;
                }).collect(Collectors.toList());
        Comparator<Map<String, Object>> cmp = "name".equals(env.getArgument("orderBy"))
                ? Comparator.comparing(t -> String.valueOf(t.get("name")).toLowerCase())
                : Comparator.comparing(t -> Long.parseLong(String.valueOf(t.get("id"))));
        if ("desc".equals(env.getArgument("direction"))) cmp = cmp.reversed();
        list.sort(cmp);
        Map<String, Object> page = paged(list, env.getArgument("page"), env.getArgument("limit"), 20);
        return obj("captionTemplates", page.get("data"), "totalCaptionTemplates", list.size(),
                "next", page.get("next") == null ? null : num(page.get("next"), 0));
    }

    // ---------------------------------------------------------------- Pinterest

    private boolean ownsBoard(String userId, Map<String, Object> b) {
        Map<String, Object> a = st.accounts.get(String.valueOf(b.get("_account")));
        return a != null && userId.equals(a.get("userId"));
    }

    private Map<String, Object> ownPin(String userId, String id) {
        Map<String, Object> p = id == null ? null : st.pins.get(id);
        if (p == null || !userId.equals(st.accounts.getOrDefault(String.valueOf(p.get("_account")), Map.of()).get("userId"))) {
            throw fail("Pin not found", "NOT_FOUND");
        }
        return p;
    }

    private void applyPin(Map<String, Object> p, Map<String, Object> in) {
        for (String k : List.of("tag", "title", "description", "sourceUrl", "imageUrl", "originalWidth", "originalHeight", "contentType")) {
            if (in.containsKey(k)) p.put(k, in.get(k));
        }
        if (in.containsKey("posted")) p.put("posted", truthy(in.get("posted")));
        if (in.containsKey("scheduleDate")) p.put("scheduleDate", Rest.date(in.get("scheduleDate")));
        Object boardId = in.get("boardID");
        if (boardId != null) {
            Map<String, Object> b = st.boards.get(str(boardId));
            if (b == null || !p.get("_account").equals(b.get("_account"))) throw fail("Board not found", "NOT_FOUND");
            p.put("_board", b.get("id"));
        } else if (in.get("boardName") != null) {
            String name = str(in.get("boardName"));
            Map<String, Object> found = null;
            for (Map<String, Object> b : st.boards.values()) if (p.get("_account").equals(b.get("_account")) && name.equals(b.get("name"))) found = b;
            if (found == null) {
                String id = st.newId();
                found = obj("id", id, "name", name, "privacy", "public", "_account", p.get("_account"));
                st.boards.put(id, found);
            }
            p.put("_board", found.get("id"));
        }
    }

    Map<String, Object> addPin(String userId, String accountId, Map<String, Object> in) {
        Map<String, Object> a = ownAccount(userId, accountId);
        if (!"pinterest".equals(a.get("type"))) throw fail("Not a Pinterest account", "BAD_USER_INPUT");
        @SuppressWarnings("unchecked") Map<String, Object> plan = (Map<String, Object>) st.users.get(userId).get("plan");
        int left = num(plan.get("pinterestUploadsRemain"), 0);
        if (left <= 0) throw fail("Upload limit of your plan reached", "PLAN_LIMIT");
        plan.put("pinterestUploadsRemain", left - 1);
        String id = st.newId();
        Map<String, Object> p = obj("id", id, "pinterestID", null, "posted", false, "createdAt", System.currentTimeMillis(),
                "modifiedAt", State.now(), "contentType", "image", "originalWidth", 1000, "originalHeight", 1500, "pinterestError", null,
                "_account", accountId, "metrics", obj("impression", 0, "save", 0, "saveRate", 0.0, "clickThrough", 0, "clickThroughRate", 0.0,
                        "engagement", 0, "engagementRate", 0.0, "closeup", 0, "closeupRate", 0.0, "videoViews", 0, "videoAvgTime", 0.0));
        st.pins.put(id, p);
        applyPin(p, in);
        return p;
    }

    private Map<String, Object> pinView(Map<String, Object> p) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.put("board", p.get("_board") == null ? null : st.boards.get(String.valueOf(p.get("_board"))));
        String url = (String) p.get("imageUrl");
        v.put("thumbnailUrl", url);
        v.put("largeUrl", url);
        v.put("isVideo", "video".equals(p.get("contentType")));
        v.put("status", truthy(p.get("posted")) ? 3 : p.get("scheduleDate") != null ? 1 : 0);
        return v;
    }

    private List<Map<String, Object>> pinsOf(String userId, String accountId, String type) {
        ownAccount(userId, accountId);
        List<Map<String, Object>> list = State.where(st.pins, p -> accountId.equals(p.get("_account")) && switch (type) {
            case "unscheduled" -> !truthy(p.get("posted")) && p.get("scheduleDate") == null;
            case "scheduled" -> !truthy(p.get("posted")) && p.get("scheduleDate") != null;
            default -> truthy(p.get("posted"));
        });
        list.sort(Comparator.comparing((Map<String, Object> p) -> (Instant) p.get("scheduleDate"), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(p -> num(p.get("id"), 0)));
        return list.stream().map(this::pinView).collect(Collectors.toList());
    }

    private Map<String, Object> pins(DataFetchingEnvironment env) {
        List<Map<String, Object>> list = pinsOf(uid(env), env.getArgument("accountID"), String.valueOf(env.<Object>getArgument("pinType")));
        String next = env.getArgument("next");
        return paged(list, next == null || next.isEmpty() ? 1 : num(next, 1), env.getArgument("limit") == null ? 18 : env.getArgument("limit"), 18);
    }

    private static double metricOf(Map<String, Object> p, String metric) {
        Object v = Rest_cast(p.get("metrics")).get(metric.replace("_", ""));
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    private Map<String, Object> userAnalytics(String userId, String accountId) {
        Map<String, Object> a = ownAccount(userId, accountId);
        List<Map<String, Object>> pins = State.where(st.pins, p -> accountId.equals(p.get("_account")));
        Map<String, Object> out = obj("followers", num(a.get("followers"), 0), "pins", pins.size(),
                "boards", State.where(st.boards, b -> accountId.equals(b.get("_account"))).size(), "likes", 0);
        for (String k : List.of("impression", "closeup", "save", "clickThrough", "engagement", "videoViews")) {
            out.put(k, pins.stream().mapToInt(p -> (int) metricOf(p, k)).sum());
        }
        int imp = num(out.get("impression"), 0);
        out.put("saveRate", imp == 0 ? 0.0 : num(out.get("save"), 0) / (double) imp);
        out.put("closeupRate", imp == 0 ? 0.0 : num(out.get("closeup"), 0) / (double) imp);
        out.put("clickThroughRate", imp == 0 ? 0.0 : num(out.get("clickThrough"), 0) / (double) imp);
        out.put("engagementRate", imp == 0 ? 0.0 : num(out.get("engagement"), 0) / (double) imp);
        out.put("videoAvgTime", 0);
        return out;
    }

    private Map<String, Object> boardAnalytics(String userId, String accountId, String boardId) {
        ownAccount(userId, accountId);
        List<Map<String, Object>> pins = State.where(st.pins, p -> boardId.equals(String.valueOf(p.get("_board"))));
        Map<String, Object> avg = obj();
        for (String k : List.of("closeup", "save", "clickThrough", "impression", "videoViews")) {
            avg.put(k, pins.isEmpty() ? 0 : pins.stream().mapToInt(p -> (int) metricOf(p, k)).sum() / pins.size());
        }
        avg.put("videoAvgTime", 0.0);
        return obj("pinCount", pins.size(), "followingCount", 0, "pastSevenDaysAverage", avg, "pastThirtyDaysAverage", avg, "pastNintyDaysAverage", avg);
    }
}
