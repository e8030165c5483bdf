package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.resources.Resource;

import java.util.Date;

/**
   Instance of a currently installed resource.
 */
public abstract class UIResource {

  /**
   * Null when the no-argument constructor is used. getType() and getID() dereference it, so they
   * throw NullPointerException until a subclass sets it.
   */
  protected Resource resource;

  /**
   * Constructor
   */
  public UIResource() {
  }

  /**
     UIResource(resource) construtor
     @param    resource a Resource object
   */
  public UIResource(Resource resource) {
    this.resource = resource;
  }

  /**
     Get the Description field.
     @return Description
   */
  public abstract String getDescription();

  /**
     Set the Description field.
     @param value Description
   */
  public abstract void setDescription(String value);

  /**
     Get the Date created field
     @return Date element was created
   */
  public abstract String getDateCreated();

  /**
     Get the Date modified field.
     @return Date element was last modified 
   */
  public abstract String getDateModified();

  /**
     Set the Date modified field.
     @param value Date modified
   */
  public abstract void setDateModified(Date value);

  /**
     Get the Last Modifier field.
     @return Last modifier
   */
  public abstract String getLastModifier(); 

  /**
     Set the Last Modifier field.
     @param value Last modifier
   */
  public abstract void setLastModifier(String value); 

  /**
     Get the Name field
     @return Name of element
   */
  public abstract String getName();

  /**
     Set the Name field.
     @param value Name of element
   */
  public abstract void setName(String value);

  /**
     Get the Small Icon Path
     @return Small Icon Path
   */
  public abstract String getSmallIconPath();
	
  /**
     Set the Small Icon Path
     @param value Small Icon Path
   */
  public abstract void setSmallIconPath(String value);

  /**
     Delete the specific resource 
   */
  public abstract void delete();

  /**
     Get the resource type.
     @return Resource type
   */
  public String getType() {
      // Type and ID always come from the wrapped Resource, so subclasses cannot override them
      // through their own fields.
      return this.resource.getResourceType();
  }

  public String getID() {
      return this.resource.getResourceID();
  }
}
