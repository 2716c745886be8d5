/*
 * Kinds 17 and up of ActionThunk.kt, moved here unchanged: they copy kotlinx.serialization
 * internals (EnumDescriptor, namingStrategy), so this fragment stays out of the build.
 */
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

            17 -> {
                // Builds an enum descriptor with one element per enum constant
                val serializer = target as EnumSerializer<*>
                val entries = serializer.values
                val size = entries.size
                val serialName = state as String
                EnumDescriptor(serialName, size).apply {
                    // Elements are added in the order of serializer.values, so element i names
                    // values[i], and none is optional.
                    entries.forEach { entry ->
                        addElement(entry.name, isOptional = false)
                    }
                }
            }
            else -> {
                // Maps every alternative name to its element index, rejecting duplicates
                val map = LinkedHashMap<String, Int>()
                val json = state as Json
                val descriptor = target as SerialDescriptor
                namingStrategy(descriptor, json)
                for (i in 0 until descriptor.elementsCount) {
                    // Only a single @JsonNames annotation is read. An element with none, or with
                    // more than one, gives null from singleOrNull and is skipped.
                    val names = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names
                    if (names == null) continue
                    for (name in names) {
                        val elementName = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name claimed by any earlier element, or repeated within the same
                        // element's names, throws. For example, element 2 suggesting a name that
                        // element 0 already holds fails with a message naming both elements.
                        if (map.containsKey(name)) {
                            throw SerializationException("The suggested name '$name' for $elementName ${descriptor.getElementName(i)}" +
                                    " is already one of the names for $elementName" +
                                    " ${descriptor.getElementName(map.getValue(name))} in $descriptor")
                        }
                        map[name] = i
                    }
                }
                // When no element has alternative names, the shared empty map is returned.
                // Otherwise the LinkedHashMap is returned, ordered by element index.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
