/*
 * An empty abstract base class whose subclasses implement the kotlinx.serialization KSerializer
 * interface.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public abstract class BaseSerializer implements KSerializer {
}
