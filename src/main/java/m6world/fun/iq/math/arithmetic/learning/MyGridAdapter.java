/*
 * Declares an empty class with no fields or methods.
 */
package m6world.fun.iq.math.arithmetic.learning;

public class MyGridAdapter {
}
