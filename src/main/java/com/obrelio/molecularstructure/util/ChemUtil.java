/*
 * Turns a molecule's formula text into Element records and derives structure results from them.
 * extractElements removes a trailing charge and splits the rest into symbol-and-count pieces, and
 * each piece is looked up in the app's atom resource arrays. findCentralAtom picks one element
 * from that list. getShape maps a pair of counts to a ChemShape constant, and getShapeName gives
 * that constant's display text.
 */
package com.obrelio.molecularstructure.util;

import android.text.TextUtils;

import com.obrelio.molecularstructure.App;
import com.obrelio.molecularstructure.R;
import com.obrelio.molecularstructure.component.IShape.ChemShape;
import com.obrelio.molecularstructure.model.Element;
import com.obrelio.molecularstructure.model.Molecule;

import java.util.ArrayList;
import java.util.List;

public class ChemUtil {
    private static final String TAG = "ChemUtil";

    /**
     * A "-n" suffix sets charge -n and a "+n" suffix sets +n, a bare sign counting as n = 1, and
     * either suffix is removed from the name. The name is then split at each uppercase letter. For
     * example, "SO4-2" gives charge -2 and the elements "S" and "O4". An empty name gives an empty
     * list. The list is attached to the molecule before it is filled.
     */
    public static List<Element> extractElements(Molecule molecule) {
        List<Element> elements = new ArrayList<>();
        molecule.setList(elements);
        String s = molecule.getName();
        String value = "";
        // The minus suffix is read first. With "X+1-2", this step leaves the name "X+1" and charge
        // -2, then the plus step below cuts it to "X" and overwrites the charge with +1.
        if (s.contains("-")) {
            String array[] = s.split("-", 2);
            if (array.length > 1) {
                // The name is cut at the sign even when the suffix is not all digits; the charge
                // is then left as it was. TextUtils.isDigitsOnly accepts an empty suffix, which is
                // how a bare sign reaches the count of 1.
                s = array[0];
                if (TextUtils.isDigitsOnly(array[1])) {
                    // A digit string too long for an int makes Integer.parseInt throw
                    // NumberFormatException.
                    int charge = array[1].isEmpty() ? 1 : Integer.parseInt(array[1]);
                    molecule.setCharge(-charge);
                }
            }
        }

        if (s.contains("+")) {
            // The sign is escaped because split takes a regular expression, where a bare "+" is a
            // quantifier.
            String array[] = s.split("\\+", 2);
            if (array.length > 1) {
                s = array[0];
                if (TextUtils.isDigitsOnly(array[1])) {
                    int charge = array[1].isEmpty() ? 1 : Integer.parseInt(array[1]);
                    molecule.setCharge(charge);
                }
            }
        }


        // Each uppercase letter after the first character closes the piece gathered so far, and
        // the last character flushes the final piece. "CaCl2" yields "Ca" and then "Cl2", because
        // lowercase letters and digits stay in the current piece.
        for (int i = 0; i < s.length(); i++) {
            char cmp = s.charAt(i);
            if (i != 0) {
                if (Character.isUpperCase(cmp)) {
                    Element element = createElement(value);
                    elements.add(element);
                    value = "";
                }
            }
            value += cmp;
            if (i == s.length() - 1) {
                Element element = createElement(value);
                elements.add(element);
            }


        }
        return elements;
    }

    private static Element createElement(String value) {
        Element element = new Element();
        // Only the last character is tested as a count, and a piece always has at least one
        // character here. "Cl2" gives name "Cl" with count 2, and "Ca" gives count 1.
        char count = value.charAt(value.length() - 1);
        if (Character.isDigit(count)) {
            int n = Integer.parseInt("" + count);
            element.setCount(n);
            element.setName(value.substring(0, value.length() - 1));
        } else {
            element.setName(value);
            element.setCount(1);
        }
        setElementDetail(element);
        return element;
    }

    private static void setElementDetail(Element element) {
        // A match at index j fills the element from position j of the parallel arrays
        // atoms_valance and atoms_name, so all three arrays must keep the same order. The atomic
        // number is taken as j + 1. With no match, setValid is never called.
        String[] elements = App.getContext().getResources().getStringArray(R.array.atoms);
        for (int j = 0; j < elements.length; j++) {
            String e = elements[j];
            if (e.equals(element.getName())) {
                element.setValid(true);
                element.setNo(j + 1);
                element.setValance(Integer.parseInt(App.getContext().getResources().getStringArray(R.array.atoms_valance)[j]));
                element.setFullName(App.getContext().getResources().getStringArray(R.array.atoms_name)[j]);
                break;
            }
        }
    }


    /**
     * Each pair (eGroup, lonepair) is matched case by case: for example, (4, 1) gives
     * TRIGONAL_PYRAMIDAL. Any pair not listed, such as (2, 1) or (8, 0), stays ChemShape.NONE.
     */
    public static int getShape(int eGroup, int lonepair) {
        L.d(TAG, "getShape: egroup:" + eGroup + ", lonePairs:" + lonepair);
        int shape = ChemShape.NONE;
        switch (eGroup) {
            case 2:
                if (lonepair == 0)
                    shape = ChemShape.LINEAR;
                break;
            case 3:
                if (lonepair == 0)
                    shape = ChemShape.TRIGONAL_PLANAR;
                else if (lonepair == 1)
                    shape = ChemShape.BENT;
                break;
            case 4:
                if (lonepair == 0)
                    shape = ChemShape.TETRAHEDRAL;
                else if (lonepair == 1)
                    shape = ChemShape.TRIGONAL_PYRAMIDAL;
                else if (lonepair == 2)
                    shape = ChemShape.BENT2;
                break;
            case 5:
                if (lonepair == 0)
                    shape = ChemShape.TRIGONAL_BIPYRAMIDAL;
                else if (lonepair == 1)
                    shape = ChemShape.SEE_SAW;
                else if (lonepair == 2)
                    shape = ChemShape.T_SHAPED;
                else if (lonepair == 3)
                    shape = ChemShape.LINEAR2;
                break;
            case 6:
                if (lonepair == 0)
                    shape = ChemShape.OCTAHEDRAL;
                else if (lonepair == 1)
                    shape = ChemShape.SQUARE_PYRAMIDAL;
                else if (lonepair == 2)
                    shape = ChemShape.SQUARE_PLANER;
                break;
            case 7:
                if (lonepair == 0)
                    shape = ChemShape.PENTAGONAL_BIPYRAMIDAL;
                break;

        }

        L.d(TAG, "shape:" + shape);
        return shape;
    }

    /**
     * Walks the list, keeping one candidate. A candidate named "H" is replaced by whatever element
     * comes next. Otherwise a later element wins if its count is smaller, or if its count is equal
     * and its valance higher, and the earlier element keeps any other tie. For H2O the starting H2
     * gives way to O, and for CH4 C (count 1) beats H (count 4). An empty list returns null.
     */
    public static Element findCentralAtom(List<Element> elements) {
        Element centralAtom = null;
        for (Element element : elements) {
            if (centralAtom == null)
                centralAtom = element;
            else {

                if (centralAtom.getName().equals("H"))
                    centralAtom = element;
                else {
                    if (centralAtom.getCount() > element.getCount())
                        centralAtom = element;
                    else if (centralAtom.getCount() == element.getCount()) {
                        if (centralAtom.getValance() < element.getValance())
                            centralAtom = element;
                    }
                }
            }
        }
        return centralAtom;
    }

    /**
     * A number matching no case returns an empty string.
     */
    public static String getShapeName(int shapeNo) {
        String s = "";
        switch (shapeNo) {
            case ChemShape.TWO_ATOM:
                s = "Linear (AX)";
                break;
            case ChemShape.LINEAR:
                s = "Linear (AX2)";
                break;
            case ChemShape.TRIGONAL_PLANAR:
                s = "Trigonal Planer (AX3)";
                break;
            case ChemShape.BENT:
                s = "Bent (AX2E)";
                break;
            case ChemShape.TETRAHEDRAL:
                s = "Tetrahedral (AX4)";
                break;
            case ChemShape.TRIGONAL_PYRAMIDAL:
                s = "Trigonal Pyramidal (AX3E)";
                break;
            case ChemShape.BENT2:
                s = "Bent : (AX2E2)";
                break;
            case ChemShape.TRIGONAL_BIPYRAMIDAL:
                s = "Trigonal-bipyramidal (AX5)";
                break;
            case ChemShape.SEE_SAW:
                s = "Seesaw (AX4E)";
                break;
            case ChemShape.T_SHAPED:
                s = "T-shaped (AX3E2)";
                break;
            case ChemShape.LINEAR2:
                s = "Linear (AX2E3)";
                break;
            case ChemShape.OCTAHEDRAL:
                s = "Octahedral (AX6)";
                break;
            case ChemShape.SQUARE_PYRAMIDAL:
                s = "Square Pyramidal (AX5E)";
                break;
            case ChemShape.SQUARE_PLANER:
                s = "Square Planer (AX4E2)";
                break;
            case ChemShape.PENTAGONAL_BIPYRAMIDAL:
                s = "Pentagonal Bipyramidal (AX7)";
                break;
        }
        return s;
    }

    public static boolean isAtomExists(String atom) {
        boolean isValid = false;
        // Exact, case-sensitive match against the same atoms array that setElementDetail searches,
        // so a lowercase form of a listed symbol is not found.
        String[] elements = App.getContext().getResources().getStringArray(R.array.atoms);
        for (int j = 0; j < elements.length; j++) {
            String e = elements[j];
            if (e.equals(atom)) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }


}
