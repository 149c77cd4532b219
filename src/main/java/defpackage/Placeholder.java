/*
 * An empty class with no fields, methods or behaviour of its own.
 */
package defpackage;

public class Placeholder {
}
