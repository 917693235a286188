/*
 * Maps the unsplash query response between JSON and the UnsplashQuery model classes through three
 * nested adapters. Data reads the unsplash object through Unsplash, which reads a nullable list of
 * nullable Media entries plus a next string. Each fromJson pulls keys one at a time with
 * selectName and stores each match in a local. It builds the model once the loop ends, so absent
 * keys stay null. Each toJson writes every field in RESPONSE_NAMES order without opening an object
 * itself; the obj() wrapper around nested adapters supplies the braces.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.UnsplashQuery

object UnsplashQuery_ResponseAdapter {

  object Data : Adapter<UnsplashQuery.Data> {
    /**
     * A key's position in this list is the number matched in fromJson's when. Reordering the list
     * without renumbering the branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "unsplash"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsplashQuery.Data {
      var unsplash: UnsplashQuery.Unsplash? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With nullable(), a JSON null yields null without calling Unsplash. With obj(), the
          // Unsplash fields are read inside that key's object.
          0 -> unsplash = nullable(obj(Unsplash)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UnsplashQuery.Data(
        unsplash
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnsplashQuery.Data) {
      writer.name("unsplash")
      nullable(obj(Unsplash)).toJson(writer, customScalarAdapters, value.unsplash)
    }
  }

  object Media : Adapter<UnsplashQuery.Media> {
    /**
     * All eight keys are read as nullable strings, including tags, which is taken as a single
     * string rather than a list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "url",
      "thumbUrl",
      "downloadUrl",
      "altDescription",
      "author",
      "portfolioUrl",
      "tags"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsplashQuery.Media {
      var id: String? = null
      var url: String? = null
      var thumbUrl: String? = null
      var downloadUrl: String? = null
      var altDescription: String? = null
      var author: String? = null
      var portfolioUrl: String? = null
      var tags: String? = null
      // A key missing from the response leaves its local null. For example, {"id":"a"} builds a
      // Media with id "a" and the seven other fields null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> thumbUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> downloadUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> altDescription = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> author = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> portfolioUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> tags = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UnsplashQuery.Media(
        id = id,
        url = url,
        thumbUrl = thumbUrl,
        downloadUrl = downloadUrl,
        altDescription = altDescription,
        author = author,
        portfolioUrl = portfolioUrl,
        tags = tags
      )
    }

    /**
     * Writes all eight keys even when their values are null, emitting explicit JSON nulls, so the
     * written object always has the same keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnsplashQuery.Media) {
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("thumbUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)
      writer.name("downloadUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
      writer.name("altDescription")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.altDescription)
      writer.name("author")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("portfolioUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.portfolioUrl)
      writer.name("tags")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object Unsplash : Adapter<UnsplashQuery.Unsplash> {
    val RESPONSE_NAMES: List<String> = listOf(
      "medias",
      "next"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsplashQuery.Unsplash {
      var medias: List<UnsplashQuery.Media?>? = null
      var next: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each element are wrapped in nullable. So "medias": [{"id":"a"},
          // null] yields a two-element list holding a Media with id "a" and a null entry.
          0 -> medias = nullable(list(nullable(obj(Media)))).fromJson(reader, customScalarAdapters)
          1 -> next = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UnsplashQuery.Unsplash(
        medias = medias,
        next = next
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnsplashQuery.Unsplash) {
      writer.name("medias")
      // Uses the same adapter chain as fromJson, so null entries keep their positions in the
      // written array.
      nullable(list(nullable(obj(Media)))).toJson(writer, customScalarAdapters, value.medias)
      writer.name("next")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.next)
    }
  }
}
