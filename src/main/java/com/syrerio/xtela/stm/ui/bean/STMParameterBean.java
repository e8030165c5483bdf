/*
 * Lists the stored transaction definitions and describes the currently selected STM task
 * parameters. getHashtable scans the application's trans directory for subdirectories that hold a
 * readable trans.xml, loads a Task for each one and maps the directory name to that task's name.
 * setSelectedParameter reads the request labels from the selected definition, and getSelectionUUID
 * extracts the directory name from the definition URL, which is the same key the hashtable uses.
 * The allParameters table is reused and cleared on every scan.
 */
package com.syrerio.xtela.stm.ui.bean;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.core.ui.web.util.RequestEnumerator;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;

public class STMParameterBean extends GenericUIBean implements PersistedObjectList {
	private StmTaskParameters selectedParameter;
	/**
	 * Empty until a parameter is selected, so getNumberOfTransactions returns 0 before then.
	 */
	private String [] transConstraintsLabels = {};
	private int numberOfTransactions;
	private Hashtable allParameters = new Hashtable();

	public static final String STM_PARAMETER_UUID = "stmParameterUUID";
	public static final String XML_FILE_NAME = "trans.xml";

	public void setSelectedParameter (StmTaskParameters parameter){
		selectedParameter = parameter;

		// The parameter must be non-null; its definition URL is enumerated into a new array that
		// replaces the labels only once it is filled.
		RequestEnumerator re = new RequestEnumerator(parameter.getXmlTransDefUrl());
		String [] trans = new String [re.numRequests()];
		int count = 0;
		while (re.hasMoreElements()) {
			trans[count] = (String)re.nextElement();
			count++;
		}
		transConstraintsLabels = trans;
    }

	public boolean hasSelectedParameter() {
		return selectedParameter == null ? false : true;
	}

	public int getNumberOfTransactions() {
		return transConstraintsLabels.length;
	}

	public String getTransConstraintNameAt (int i) {
		if (transConstraintsLabels.length > i) {
			return transConstraintsLabels [i];
		} else {
			return "";
		}
	}

	public String getName() {
		return hasSelectedParameter()? selectedParameter.getName() : "";
	}

	public String getDescription() {
		return hasSelectedParameter()? selectedParameter.getDescription() : "";
	}
	
	public Hashtable getHashtable() {
		// Cleared on every call, and the same table object is returned each time, so a reference
		// kept from an earlier call reflects the latest scan.
		allParameters.clear();
		StringBuffer xmldirPath = new StringBuffer(LocalDomain.instance().getAppDirString("STI"));

		// Adds a separator only when one is missing, so the path always ends in exactly one
		// separator followed by "trans" and another separator.
		if (!xmldirPath.toString().endsWith(File.separator)) {
			xmldirPath.append(File.separator);
		}

		xmldirPath.append("trans" + File.separator);

		File xmldir = new File(xmldirPath.toString());

		// Names of the subdirectories of the trans directory that hold a readable trans.xml
		String[] directories = xmldir.list(new FilenameFilter(){
			public boolean accept(File dir, String name) {
				boolean reval = false;
				// dir is the trans directory, so f is one candidate subdirectory, which is
				// accepted only if it contains a readable trans.xml.
				File f = new File(dir, name);
				if (f.exists() && f.isDirectory())
				{
					f = new File(f, XML_FILE_NAME);
					if (f.exists() && f.canRead())
					{
						reval = true;
					}
				}
				return reval;
			}});

		// File.list returns null when the path is not a directory or cannot be read; an empty
		// table is returned in that case.
		if (directories == null) {
			return allParameters;
		}

		for (int i=0; i<directories.length; i++) {
			try{
				// The directory name is used as the Task identifier; getName is read after sync,
				// and a failure is printed and only that directory is skipped.
				Task parameters = new Task(directories[i]);
				parameters.sync();
				allParameters.put(directories[i], parameters.getName());
			}catch (XtelaDBException exc ) {
				exc.printStackTrace();
			}
		}
		return allParameters;
	}

	 public String getListSelectionUUID() {
		 // Same value as getSelectionUUID.
		 return  getSelectionUUID();
	}
	 
	 public String getSelectionUUID() {
		
			// Forward slashes are used because the value searched is a URL string.
			String targetStart = "/trans/";
			String targetEnd= "/trans.xml";
			
			if (selectedParameter == null)
				return "";

			String xmlDefintionPath = selectedParameter.getXmlTransDefUrl();

			if (xmlDefintionPath == null)
				return "";

			// e.g. ".../trans/abc/trans.xml": the text between the last "/trans/" and the last
			// "/trans.xml" is "abc".
			int indexStart = xmlDefintionPath.lastIndexOf(targetStart);
			int indexEnd = xmlDefintionPath.lastIndexOf(targetEnd);
			
			// Returns "" when both markers are absent (both -1) or when the end marker does not
			// come after the start marker.
			if (indexStart >= indexEnd)
				return "";

			return xmlDefintionPath.substring(
					indexStart +  targetStart.length(),
					indexEnd);

	} 
}
