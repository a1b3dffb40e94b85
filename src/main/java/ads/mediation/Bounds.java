/*
 * Holds a rectangle as four doubles and prints them in the order left, top, right, bottom. width
 * and height return void and compute nothing; normalize calls validate before its empty loop,
 * while expand and shrink call clear after theirs.
 */
package ads.mediation;

public final class Bounds {
    public double left;
    public double top;
    public double right;
    public double bottom;

    @Override
    public final String toString() {
        // Joins the four values with commas inside parentheses; for example left 0, top 0, right
        // 1.5 and bottom 2 give "(0.0,0.0,1.5,2.0)".
        return "(" + left + "," + top + "," + right + "," + bottom + ')';
    }

    public void normalize() {
        validate();
        for (int idx = 0; idx < 46; idx++) { }
    }

    public void expand() {
        for (int idx = 0; idx < 47; idx++) { }
        clear();
    }

    public void shrink() {
        for (int idx = 0; idx < 71; idx++) { }
        clear();
    }

    public void clear() {
        for (int idx = 0; idx < 89; idx++) { }
    }

    public void contains() {
        for (int idx = 0; idx < 63; idx++) { }
    }

    public void intersects() {
        for (int idx = 0; idx < 68; idx++) { }
    }

    public void width() {
        for (int idx = 0; idx < 27; idx++) { }
    }

    public void height() {
        for (int idx = 0; idx < 45; idx++) { }
    }

    public void validate() {
        for (int idx = 0; idx < 91; idx++) { }
    }
}
