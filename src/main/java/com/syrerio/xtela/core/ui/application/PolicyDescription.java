/*
 * Describes a policy by name, URI and description, with no added state.
 */
package com.syrerio.xtela.core.ui.application;

public class PolicyDescription extends ComponentDescription {
    public PolicyDescription(String name, String uri, String description) {
            super(name, uri, description);
        }
}
