package app.core;

/** A piece of composed content. */
public abstract class ContentBlock {
}
