package com.obrelio.molecularstructure.model;

/**
 * One element of a formula and how many atoms of it there are. Equality stays Object's identity,
 * since Molecule looks copies up by indexOf.
 */
public class Element {
    private String name;
    private int count;
    private int valance;
    private int no;
    private String fullName;
    private boolean isValid = false;

    @Override
    public String toString() {
        return "name:" + name +
                ", count:" + count +
                ", valance:" + valance +
                ", no:" + no +
                ", fullName:" + fullName +
                ", isValid:" + isValid;
    }

    /**
     * Bonds one atom forms: up to 4 valence electrons each bond, above that the electrons missing
     * from an octet. H gives 1, C 4, N 3, O 2, Cl 1 and Xe 0.
     */
    public int getValency() {
        return valance <= 4 ? valance : 8 - valance;
    }

    public Element getCopy() {
        Element element = new Element();
        element.name = name;
        element.count = count;
        element.valance = valance;
        element.no = no;
        element.fullName = fullName;
        element.isValid = isValid;
        return element;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValance() {
        return valance;
    }

    public void setValance(int valance) {
        this.valance = valance;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
