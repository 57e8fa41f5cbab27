/*
 * Declares TagpagePost as an empty class with no fields or methods.
 */
package co.eldador.app.dao;

public class TagpagePost {
}
