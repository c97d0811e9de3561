/*
 * Declares an empty public class with no fields or methods.
 */
package cydaria.gtkj.com.view;

public class GlideLoader {
}
