/*
 * Describes a constraint by name, URI and description, with no added state.
 */
package com.syrerio.xtela.core.ui.application;

public class ConstraintDescription extends ComponentDescription {
    public ConstraintDescription(String name, String uri, String description) {
            super(name, uri, description);
        }
}
