package com.jalnolin.utils;

/**
 * A computer found on the local network, as the network dialog (app.network.dialog.ComputerListDialog)
 * lists it: its name and its address. An address of "-1" marks the dialog's scan-progress row. Two
 * entries are the same computer when name and address match.
 */
public final class ComputerParcelable {
    public final String name;
    public final String address;

    public ComputerParcelable(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComputerParcelable)) {
            return false;
        }
        ComputerParcelable computer = (ComputerParcelable) other;
        return java.util.Objects.equals(name, computer.name) && java.util.Objects.equals(address, computer.address);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, address);
    }
}
