/*
 * Holds two strings for a voice file, a network path and a local path, set through the constructor
 * or the setters. toString joins them with one space.
 */
package com.easemob.easeui.widget.chatrow.file;

public class Ease_File {
    private static final String TAG = "Ease_File";
    private String _net_voice_path;
    private String _local_voice_path;

    public Ease_File(String _net_voice_path, String _local_voice_path) {
        this._net_voice_path = _net_voice_path;
        this._local_voice_path = _local_voice_path;
    }

    public String get_local_voice_path() {
        return _local_voice_path;
    }

    public void set_local_voice_path(String _local_voice_path) {
        this._local_voice_path = _local_voice_path;

    }

    public String get_net_voice_path() {
        return _net_voice_path;
    }

    public void set_net_voice_path(String _net_voice_path) {
        this._net_voice_path = _net_voice_path;
    }

    @Override
    public String toString() {
        // For example, the paths "a" and "b" give "a b"; a null path prints as "null".
        return _net_voice_path + " " + _local_voice_path;
    }

}
