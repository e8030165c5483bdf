/*
 * Extends the component description with a mutable string ID that the constructor sets from its
 * argument.
 */
package com.syrerio.xtela.core.ui.application;

public class EventDescription extends ComponentDescription {
    /**
     * Defaults to "", but the constructor always overwrites it, possibly with null.
     */
    protected String id = "";

    public EventDescription(String name, String uri, String description, String id) {
            super(name, uri, description);

            setID(id);
        }

        public String getID() {
            return id;
        }

        public void setID(String id) {
            this.id = id;
        }
}
