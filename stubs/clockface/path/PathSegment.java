// Stand-in for Material's ShapePath.PathOperation (dead library copy clockface/path/ArcPathBuilder):
// one step of a path, drawn through a matrix.
package clockface.path;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathSegment {
    public abstract void drawTo(Matrix matrix, Path path);
}
