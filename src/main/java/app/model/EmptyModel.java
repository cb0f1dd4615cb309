package app.model;

/**
 * 描述:空类占位
 */
public final class EmptyModel {
}
