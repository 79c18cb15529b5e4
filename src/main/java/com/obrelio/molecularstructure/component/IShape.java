/*
 * Defines the single draw(GL10) contract that every shape class implements, plus shared spacing
 * constants and integer codes for molecular shapes.
 */
package com.obrelio.molecularstructure.component;

import javax.microedition.khronos.opengles.GL10;

public interface IShape {

    float GAP = 2;

    /**
     * About 1.414, computed once from GAP.
     */
    float GAP_SQRT = (float) Math.sqrt(GAP);

    void draw(GL10 gl);

    /**
     * The codes are grouped in tens; shapes in the same group share a tens digit and differ in the
     * last digit.
     */
    interface ChemShape {
        int NONE = 0;
        int TWO_ATOM = 10;
        int LINEAR = 20;
        int TRIGONAL_PLANAR = 30;
        int BENT = 31;
        int TETRAHEDRAL = 40;
        int TRIGONAL_PYRAMIDAL = 41;
        int BENT2 = 42;
        int TRIGONAL_BIPYRAMIDAL = 50;
        int SEE_SAW = 51;
        int T_SHAPED = 52;
        int LINEAR2 = 53;
        int OCTAHEDRAL = 60;
        int SQUARE_PYRAMIDAL = 61;
        int SQUARE_PLANER = 62;
        int PENTAGONAL_BIPYRAMIDAL = 70;
    }
}
