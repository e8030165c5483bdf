/*
 * Describes a UI task by display name, task URI and description.
 */
package com.syrerio.xtela.core.ui.application;

public class TaskDescription extends ComponentDescription {
    public TaskDescription(String name, String uri, String description) {
            super(name, uri, description);
        }

}
