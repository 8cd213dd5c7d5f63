/*
 * Carries a single flag, which reads false when the answer omits it.
 */
package com.elravo.base.entity;

/** Whether the user has a face record (realMan/checkRealManFace). */
public class CheckFaceBean {
    private boolean hasFace;

    public boolean isHasFace() {
        return hasFace;
    }
}
