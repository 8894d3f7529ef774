package app.core;

/** Edits the slot table while an operation runs. */
public final class SlotEditor {
}
