package app.core;

/** An item that a filter matches or accepts. */
public class FilterItem {
}
