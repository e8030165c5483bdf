package com.syrerio.xtela.core.ui.application;

/**
 * A part of an application as the menu shows it: a name, the URI that reaches it (a task name,
 * optionally followed by "&"-joined query parameters, or a view class name) and a description.
 */
public class ComponentDescription {
    protected String name;
    protected String uri;
    protected String description;

        public ComponentDescription(String name, String uri, String description) {
            this.name = name;
            this.uri = uri;
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public String getFullyQualifiedName() {
            return uri;
        }

        public String getDescription() {
            return description;
        }
}
