// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api): the earlier call forms the generated code
// also uses (nullable(X), list(X), obj(X, false), nullableStringAdapter, notNull(type), ...).
package com.apollographql.apollo3.api

fun <T : Any> nullable(adapter: Adapter<T>): Adapter<T?> = adapter.nullable()

fun <T> list(adapter: Adapter<T>): Adapter<List<T>> = adapter.list()

fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): Adapter<T> = adapter.obj(buffered)

fun <T> optional(adapter: Adapter<T>): Adapter<Optional<T>> = adapter.optional()

@JvmField
val nullableStringAdapter: Adapter<String?> = NullableStringAdapter

@JvmField
val nullableIntAdapter: Adapter<Int?> = NullableIntAdapter

@JvmField
val nullableDoubleAdapter: Adapter<Double?> = NullableDoubleAdapter

@JvmField
val nullableBooleanAdapter: Adapter<Boolean?> = NullableBooleanAdapter

@JvmField
val nullableAnyAdapter: Adapter<Any?> = NullableAnyAdapter

fun notNull(type: CompiledType): CompiledType = type.notNull()

fun list(type: CompiledType): CompiledType = type.list()

@JvmField
val compiledStringType: CompiledNamedType = CompiledStringType

@JvmField
val compiledIntType: CompiledNamedType = CompiledIntType

@JvmField
val compiledFloatType: CompiledNamedType = CompiledFloatType

@JvmField
val compiledBooleanType: CompiledNamedType = CompiledBooleanType
