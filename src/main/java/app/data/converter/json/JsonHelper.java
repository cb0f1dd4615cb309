package app.data.converter.json;

/**
 * Empty holder class; it declares no fields or methods.
 */
public class JsonHelper {

}
