package app.core;

/** What text is painted with: a PaintStyle colour or a ShaderSource. */
public abstract class PaintBrush {
}
