// Stand-in for the device's OpenGL ES 1.0 driver: it takes every GL10 call, hands out a new name
// for each texture asked of glGenTextures, and records the name of each call, and the arguments of
// the last call of each name, so that a run can tell what was built and drawn. It draws nothing.
package com.obrelio.molecularstructure.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class RecordingGL implements InvocationHandler {
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
    public final List<String> calls = new ArrayList<>();
    public final Map<String, Object[]> lastArgs = new HashMap<>();
    private int mNextTexture = 1;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        calls.add(method.getName());
        lastArgs.put(method.getName(), args);
        if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
            int[] textures = (int[]) args[1];
            for (int i = 0; i < (int) args[0]; i++) {
                textures[(int) args[2] + i] = mNextTexture++;
            }
        }
        return method.getReturnType() == int.class ? (Object) 0 : null;
    }

    public int count(String call) {
        return Collections.frequency(calls, call);
    }
}
