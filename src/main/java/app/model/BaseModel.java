/*
 * Declares an empty base class with no fields or methods.
 */
package app.model;

public class BaseModel {
}
