/*
 * Declares an empty public class with no fields or methods.
 */
package app.base2;

public class BaseMarker {

}
