/*
 * Lets Retrofit send a QueryContainerBuilder as a GraphQL JSON body. requestBodyConverter only
 * accepts a method whose body type is exactly QueryContainerBuilder and that carries a GraphQuery
 * annotation. Each conversion loads the operation's document from the app assets, caching it by
 * operation name, then serializes query, variables and operationName with the injected Gson.
 */
package am.planogr.corelib.graphql.converter

import am.planogr.corelib.graphql.annotation.GraphQuery
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import android.content.Context
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Writes a [QueryContainerBuilder] body as {"query", "variables", "operationName"}, the query being
 * the asset document `graphql/<operation>.graphql` named by the method's [GraphQuery].
 */
class GraphConverter(context: Context, private val gson: Gson) : Converter.Factory() {
    /**
     * Uses the application context's assets, and falls back to the given context's own assets when
     * applicationContext is null.
     */
    private val assets = context.applicationContext?.assets ?: context.assets
    /**
     * Holds document text keyed by operation name, shared by every request this factory converts.
     */
    private val documents = ConcurrentHashMap<String, String>()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returning null passes any other body type on to the next converter factory Retrofit
        // holds.
        if (type != QueryContainerBuilder::class.java) return null
        // Takes the first GraphQuery among the method's annotations; a method without one also
        // falls through with null.
        val operation = methodAnnotations.filterIsInstance<GraphQuery>().firstOrNull()?.value ?: return null
        return Converter<QueryContainerBuilder, RequestBody> { builder ->
            val body = mapOf(
                "query" to document(operation),
                "variables" to builder.variables,
                "operationName" to operation
            )
            // The variables map is serialized as it stands, so an empty builder yields
            // "variables": {}.
            gson.toJson(body).toRequestBody(JSON)
        }
    }

    /**
     * When two threads miss at once, both may read the file, and getOrPut keeps whichever value
     * lands first. A missing asset makes open throw; the failure is not cached, so the next
     * request tries again.
     */
    private fun document(operation: String): String = documents.getOrPut(operation) {
        assets.open("graphql/$operation.graphql").bufferedReader().use { it.readText() }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
