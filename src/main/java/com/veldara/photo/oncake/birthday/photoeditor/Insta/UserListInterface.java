/*
 * Callback that takes a list position and a TrayModel for a user list click.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

public interface UserListInterface {

    void userListClick(int pos, TrayModel trayModel);
}
