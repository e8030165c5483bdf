/*
 * Describes a resource by name, URI and description, with no added state.
 */
package com.syrerio.xtela.core.ui.application;

public class ResourceDescription extends ComponentDescription {
    public ResourceDescription(String name, String uri, String description) {
            super(name, uri, description);
        }
}
