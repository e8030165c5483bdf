/*
 * Describes a parameter view by name, class-name URI and description.
 */
package com.syrerio.xtela.core.ui.application;

public class ParameterDescription extends ComponentDescription {
    public ParameterDescription(String name, String uri, String description) {
            super(name, uri, description);
        }

}
