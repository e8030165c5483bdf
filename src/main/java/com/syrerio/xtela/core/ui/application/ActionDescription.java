/*
 * Describes an action by name, URI and description, with no added state.
 */
package com.syrerio.xtela.core.ui.application;

public class ActionDescription extends ComponentDescription {
    public ActionDescription(String name, String uri, String description) {
            super(name, uri, description);
        }
}
