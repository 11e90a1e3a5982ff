/*
 * Names the seven face movements a session can ask the user to make.
 */
package app.face.core;

public enum FaceAction {

    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown, HeadLeftOrRight,
}
