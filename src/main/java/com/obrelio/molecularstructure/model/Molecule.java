/*
 * Holds a molecule's element list and, once findShape runs, derives its electron-group count, lone
 * pairs, bond pairs, shape code and the ordered atom names used for drawing. Call setList (and
 * setName, which the failure message uses) before findShape; shape, atoms, centralAtom, msg and
 * isValid keep their defaults until findShape has run. findShape relies on ChemUtil to pick the
 * central atom and to map electron groups and lone pairs to a shape code, and logs each
 * intermediate value through L.
 */
package com.obrelio.molecularstructure.model;

import com.obrelio.molecularstructure.component.IShape.ChemShape;
import com.obrelio.molecularstructure.util.ChemUtil;
import com.obrelio.molecularstructure.util.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Molecule {
    private static final String TAG = "Molecule";
    private String name;
    /**
     * Bond pairs plus lone pairs around the central atom, set by findShape.
     */
    private int eGroups = 0;
    private int lonePairs = 0;
    private int bondPairs = 0;
    private List<Element> list;
    private int shape = ChemShape.NONE;
    private Element centralAtom;
    /**
     * Atom names in drawing order, with the central atom first and then each bonded copy; null
     * until findShape fills it.
     */
    private String[] atoms;
    /**
     * Used by findShape as set through setCharge, unless findShape finds an element it treats as a
     * charge and overwrites it.
     */
    private int charge = 0;
    private String msg;
    private boolean isValid = true;
    /**
     * Cleared by findShape when the central element has a count above one and the list holds other
     * elements, which switches to the multi-centre electron count.
     */
    private boolean isSingleCentralAtom = true;

    @Override
    public String toString() {
        // Needs list to be set, since list.toArray() is called on it; atoms prints as null before
        // findShape.
        return "name:" + name +
                ", eGroups:" + eGroups +
                ", lonePairs:" + lonePairs +
                ", bondPairs:" + bondPairs +
                ", elements: " + Arrays.toString(list.toArray()) +
                ", atoms:" + Arrays.toString(atoms);
    }

    public List<Element> getList() {
        return list;
    }

    public void setList(List<Element> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Runs once per instance: bondPairs accumulates and isSingleCentralAtom is never reset, so a
     * second call adds to the first result. Requires a non-null list whose central atom ChemUtil
     * can find, because centralAtom is dereferenced at once.
     */
    public void findShape() {
        List<Element> atomList = new ArrayList<Element>();

        centralAtom = ChemUtil.findCentralAtom(list);
        L.d(TAG, "centralAtom:" + centralAtom.toString());
        // The central atom always takes index 0 of the atom order.
        atomList.add(centralAtom);
        int otherAtomEs = 0;
        // find bonds and redundant atom electrons and atoms
        for (Element e : list) {
            if (e != centralAtom) {
                L.d(TAG, "element :" + e.toString());
                // With three or more element kinds, an element whose getValance is below 4 is not
                // bonded; its negated getValance becomes the charge, and a later such element
                // replaces an earlier one.
                if (list.size() > 2 && e.getValance() < 4) {
                    charge = -e.getValance();
                    continue;
                }
                // Each copy of a bonded element adds getValency electrons and one bond pair; for
                // example count 2 with getValency 1 adds 2 electrons and 2 bond pairs.
                otherAtomEs += e.getValency() * e.getCount();
                bondPairs += e.getCount();
                for (int i = 0; i < e.getCount(); i++) {
                    atomList.add(e.getCopy());
                }
            } else if (e.getCount() > 1) {
                // A single-element list: one copy is the centre and the remaining count - 1 copies
                // are bonded to it.
                if (list.size() == 1) {
                    L.d(TAG, "not a central atom, element: " + e.toString());
                    otherAtomEs += e.getValency() * (e.getCount() - 1);
                    bondPairs += e.getCount() - 1;
                    for (int i = 1; i < e.getCount(); i++) {
                        atomList.add(e.getCopy());
                    }
                } else {
                    L.d(TAG, "more than one central atom, element: " + e.toString());
                    isSingleCentralAtom = false;
                }

            }
        }

        // find lone pair electrons
        int lonePairEs = 0;
        int centralAtomsValance;
        if (isSingleCentralAtom) {
            centralAtomsValance = centralAtom.getValance();
            // Example: getValance 6 with two bonded atoms of getValency 1 gives 6 - 2 = 4
            // lone-pair electrons.
            lonePairEs = centralAtomsValance - otherAtomEs;
            L.d(TAG, "lonePairEs = (centralAtomsValance(" + centralAtomsValance + ") - otherAtomEs("+otherAtomEs+") = " + lonePairEs);
            L.d(TAG, "bondPairs:" + bondPairs +
                    ", centralAtomsValance:" + centralAtomsValance +
                    ", otherAtomEs:" + otherAtomEs +
                    ", charge:" + charge);
        } else {
            centralAtomsValance = centralAtom.getValance() * centralAtom.getCount();
            int sharedBonds = centralAtom.getCount() - 1;
            // Each bonded atom was counted once per centre, so the count is halved and count - 1
            // centre-to-centre bonds are added; 2 centres with 6 bonded atoms give 6 / 2 + 1 = 4.
            bondPairs = (bondPairs / 2) + sharedBonds;

            int extraEs = centralAtomsValance - otherAtomEs;
            // The surplus is split evenly over the centres with integer division; only quotients 4
            // and 5 add lone-pair electrons, so any other quotient leaves lonePairEs at 0.
            int extraEsForSingleAtom = extraEs / centralAtom.getCount();
            if (extraEsForSingleAtom == 1) {
                otherAtomEs += 1;
            } else if (extraEsForSingleAtom == 2) {
                otherAtomEs += 2;
            } else if (extraEsForSingleAtom == 3) {
                otherAtomEs += 2;
            } else if (extraEsForSingleAtom == 4) {
                otherAtomEs += 2;
                lonePairEs += 2;
            } else if (extraEsForSingleAtom == 5) {
                otherAtomEs += 1;
                lonePairEs += 4;
            }
            L.d(TAG, "lonePairEs = " + lonePairEs);
            L.d(TAG, "bondPairs:" + bondPairs +
                    ", centralAtomsValance:" + centralAtomsValance +
                    ", otherAtomEs:" + otherAtomEs +
                    ", charge:"+charge);
        }

        // The charge is subtracted and the result halved with integer division; continuing the
        // example, (4 - 0) / 2 = 2 lone pairs and 2 + 2 = 4 electron groups, and a charge of -1
        // gives (4 + 1) / 2 = 2 as well.
        lonePairs = (lonePairEs - charge) / 2;
        L.d(TAG, "lonePairs = (lonePairEs(" + lonePairEs + ") - charge("+charge+"))/2 = " + lonePairs);

        eGroups = bondPairs + lonePairs;
        int totalAtomCount = 0;
        for (Element element : list) {
            totalAtomCount += element.getCount();
        }
        // Fewer than three atoms in total always gives TWO_ATOM, whatever eGroups is.
        if (totalAtomCount < 3) {
            shape = ChemShape.TWO_ATOM;
        } else {
            shape = ChemUtil.getShape(eGroups, lonePairs);
        }
        // A NONE shape marks the molecule invalid, and isValid is never set back to true.
        if (shape == ChemShape.NONE) {
            isValid = false;
            msg = "No shape found for " + name;
        }

        // With several centres and more than three atoms, a second copy of the central atom goes
        // in the middle; a total of 6 inserts it at index 3.
        if (!isSingleCentralAtom && totalAtomCount > 3) {
            int index = totalAtomCount / 2;
            atomList.add(index, centralAtom.getCopy());
        }

        atoms = new String[atomList.size()];

        // Each name is stored at the index indexOf reports, which depends on how Element defines
        // equals.
        for (Element element : atomList){
            int pos = atomList.indexOf(element);
            String atomName = element.getName();
            atoms[pos] = atomName;
        }

    }

    public String[] getAtoms() {
        return atoms;
    }

    public Element getCentralAtom() {
        return centralAtom;
    }

    public int getShape() {
        return shape;
    }

    public String getShapeName() {
        return ChemUtil.getShapeName(shape);
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isValid() {
        return isValid;
    }
}
