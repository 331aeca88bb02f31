/*
 * Chooses whether parseResponse returns the body as a String or byte array.
 */
package galsazo.reverse;

public enum ResponseType {

    STRING, BYTES
}
