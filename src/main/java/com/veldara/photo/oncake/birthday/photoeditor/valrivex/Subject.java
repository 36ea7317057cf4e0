/*
 * Keeps a set of observers and notifies them all together.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex;

public interface Subject {
    void register(Observer observer);

    void unregister(Observer observer);

    void notifyObservers();
}
