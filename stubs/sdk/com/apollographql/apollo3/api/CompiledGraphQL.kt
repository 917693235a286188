// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api): the compiled selection and type
// descriptors the generated selections/ and type/Types.kt are written with.
package com.apollographql.apollo3.api

sealed class CompiledSelection

class CompiledField(
  val name: String,
  val type: CompiledType,
  val arguments: List<CompiledArgument> = emptyList(),
  val selections: List<CompiledSelection> = emptyList(),
) : CompiledSelection()

class CompiledArgument(val name: String, val value: Any?)

class CompiledVariable(val name: String)

sealed class CompiledType

class CompiledNotNullType(val ofType: CompiledType) : CompiledType()

class CompiledListType(val ofType: CompiledType) : CompiledType()

abstract class CompiledNamedType(val name: String) : CompiledType()

class ScalarType(name: String) : CompiledNamedType(name)

class CustomScalarType(name: String, val kotlinName: String) : CompiledNamedType(name)

class EnumType(name: String) : CompiledNamedType(name)

class ObjectType(name: String) : CompiledNamedType(name)

class UnionType(name: String, vararg val types: ObjectType) : CompiledNamedType(name)

fun CompiledType.notNull(): CompiledType = CompiledNotNullType(this)

fun CompiledType.list(): CompiledType = CompiledListType(this)

@JvmField
val CompiledStringType: CompiledNamedType = ScalarType("String")

@JvmField
val CompiledIntType: CompiledNamedType = ScalarType("Int")

@JvmField
val CompiledFloatType: CompiledNamedType = ScalarType("Float")

@JvmField
val CompiledBooleanType: CompiledNamedType = ScalarType("Boolean")

/** The object types among all that a field of the given type may resolve to. */
fun possibleTypes(all: List<CompiledType>, type: CompiledNamedType): List<ObjectType> =
  all.filterIsInstance<ObjectType>().filter { it === type || (type is UnionType && it in type.types) }
