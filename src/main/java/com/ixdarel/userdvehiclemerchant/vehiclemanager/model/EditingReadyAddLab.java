/*
 * Keeps one process-wide list of EditingReadyAddProjects, created on the first get call and grown
 * through addEditingReadyAddProject.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EditingReadyAddLab {
private static EditingReadyAddLab sEditingReadyAddLab;
private ArrayList<EditingReadyAddProjects> mEditingReadyAddProjectsArrayList;
public static EditingReadyAddLab get(Context context){
    // The first call creates the instance, and later calls return it whatever context they pass.
    if (sEditingReadyAddLab==null){
        sEditingReadyAddLab=new EditingReadyAddLab(context);
    }
        return sEditingReadyAddLab;
}
    private EditingReadyAddLab(Context context) {
        this.mEditingReadyAddProjectsArrayList=new ArrayList<>();
    }
    public void addEditingReadyAddProject(EditingReadyAddProjects c){
        this.mEditingReadyAddProjectsArrayList.add(c);
    }
    /**
     * Returns the held list itself, so every caller of get sees later additions.
     */
    public List<EditingReadyAddProjects> getEditingReadyAddProjectsList(){
        return this.mEditingReadyAddProjectsArrayList;
    }

}
