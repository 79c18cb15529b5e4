/*
 * Checks three pieces of the model: ChemUtil.extractElements, which splits a formula into Elements
 * with counts and a charge; Molecule.findShape, which sets a shape code and an atom list; and
 * ChemUtil.findCentralAtom. The helper molecule only parses a formula, while shape also calls
 * findShape, so each test picks how far a formula is taken. Private fields with no getter, such as
 * charge, are read through ReflectionHelpers.
 */
package com.obrelio.molecularstructure.model;

import com.obrelio.molecularstructure.util.ChemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoleculeTest {

    private static Molecule molecule(String name) {
        Molecule molecule = new Molecule();
        molecule.setName(name);
        ChemUtil.extractElements(molecule);
        return molecule;
    }

    private static Molecule shape(String name) {
        Molecule molecule = molecule(name);
        molecule.findShape();
        return molecule;
    }

    @Test
    public void findShapeGivesEachKindOfFormulaItsCodeAndAtoms() {
        // Each row holds a formula, its expected shape code and its expected atoms. Each atom list
        // starts with a central atom, followed by the atoms bonded to it. C2H6 and H2O2 repeat
        // that pattern for each centre, so each C is followed by its own three H.
        Object[][] cases = {
                {"CH4", 40, "C H H H H"},
                {"H2O", 42, "O H H"},
                {"SO4-2", 40, "S O O O O"},
                {"NH4+1", 40, "N H H H H"},
                {"O3", 31, "O O O"},
                {"C2H6", 40, "C H H H C H H H"},
                {"H2O2", 42, "O H O H"},
                {"HCl", 10, "Cl H"},
                // K counts as the counter-ion's charge, not as a bonded atom.
                {"KNO3", 30, "N O O O"},
        };
        for (Object[] c : cases) {
            Molecule molecule = shape((String) c[0]);
            assertEquals((String) c[0], c[1], molecule.getShape());
            assertArrayEquals((String) c[0], ((String) c[2]).split(" "), molecule.getAtoms());
            assertTrue(molecule.isValid());
        }
    }

    @Test
    public void aFormulaWithNoShapeIsNotValid() {
        // XeF6 parses but gets no shape: code 0, an invalid molecule, and a message that names the
        // formula.
        Molecule molecule = shape("XeF6");
        assertEquals(0, molecule.getShape());
        assertFalse(molecule.isValid());
        assertTrue(molecule.getMsg().contains("XeF6"));
    }

    @Test
    public void extractElementsSplitsAtCapitalsAndReadsCountsAndCharges() {
        Molecule molecule = molecule("SO4-2");
        List<Element> elements = molecule.getList();
        assertEquals(2, elements.size());
        assertEquals("S", elements.get(0).getName());
        assertEquals(1, elements.get(0).getCount());
        assertEquals("O", elements.get(1).getName());
        assertEquals(4, elements.get(1).getCount());
        // O's valance holds its 6 valence electrons, which Element.getValency turns into 2 bonds.
        assertEquals(6, elements.get(1).getValance());
        assertEquals(-2, (int) ReflectionHelpers.getField(molecule, "charge"));

        // A sign followed by a number gives a signed charge, so +1 gives 1.
        assertEquals(1, (int) ReflectionHelpers.getField(molecule("NH4+1"), "charge"));
        // A bare sign counts as a charge of 1.
        assertEquals(-1, (int) ReflectionHelpers.getField(molecule("NO3-"), "charge"));
        assertEquals(1, (int) ReflectionHelpers.getField(molecule("NH4+"), "charge"));
        // A suffix that is not a number is dropped and sets no charge.
        Molecule noCharge = molecule("SO4-x");
        assertEquals(0, (int) ReflectionHelpers.getField(noCharge, "charge"));
        assertEquals("O", noCharge.getList().get(1).getName());

        // Cl is read as one element because the lowercase l joins the capital before it. The
        // unknown Q still becomes an element but is marked invalid.
        List<Element> chlorine = molecule("Cl2Q").getList();
        assertEquals("Cl", chlorine.get(0).getName());
        assertEquals(2, chlorine.get(0).getCount());
        assertTrue(chlorine.get(0).isValid());
        assertFalse(chlorine.get(1).isValid());
        // An empty formula gives an empty list, and findCentralAtom answers that with null below.
        assertTrue(molecule("").getList().isEmpty());
    }

    @Test
    public void findCentralAtomPassesOverHThenTakesTheLowestCountThenTheHigherValance() {
        // HCl: H is passed over, leaving Cl. F5P: P, with count 1, beats F, with count 5. KNO3: K
        // and N both have count 1, and N wins on its higher valance. ClF: the two halogens tie on
        // count and on valance, and the expected answer is Cl, the one listed first.
        assertEquals("Cl", ChemUtil.findCentralAtom(molecule("HCl").getList()).getName());
        assertEquals("P", ChemUtil.findCentralAtom(molecule("F5P").getList()).getName());
        assertEquals("N", ChemUtil.findCentralAtom(molecule("KNO3").getList()).getName());
        assertEquals("Cl", ChemUtil.findCentralAtom(molecule("ClF").getList()).getName());
        assertNull(ChemUtil.findCentralAtom(molecule("").getList()));
    }
}
