/*
 * Extends the component description with a mutable string ID that the constructor sets from its
 * argument.
 */
package com.syrerio.xtela.core.ui.application;

public class JobDescription extends ComponentDescription {
    /**
     * Defaults to "", but the constructor always replaces it with its argument, which may be null.
     */
    protected String id = "";

        public JobDescription(String name, String uri, String description, String id) {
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
