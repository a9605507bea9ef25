/*
 * Subclasses ModelPartBase with an empty body, adding no fields or methods of its own.
 */
package unnamed;

public class ModelPartMedium extends ModelPartBase {}
