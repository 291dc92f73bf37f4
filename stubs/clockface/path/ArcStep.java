// Stand-in for Material's ShapePath.ArcShadowOperation (dead library copy clockface/path/ArcPathBuilder):
// a turn along an arc.
package clockface.path;

public final class ArcStep {
    public final ArcSegment arc;

    public ArcStep(ArcSegment arc) {
        this.arc = arc;
    }
}
