/*
 * Stand-in for Chaquopy's PyObject (not served). callAttr on a module starts `python3` with a small
 * driver that imports the module from the app's Python sources (system property chaquopy.srcdir,
 * default src/main/python) and calls the attribute. The child's `java.jclass(name)` sends each
 * Java call as a CALL line; it is carried out here by reflection, on the calling thread, and
 * answered with its value (or a reference to the object it returned).
 */
package com.chaquo.python;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PyObject {
    private static final String DRIVER = String.join("\n",
            "import importlib, io, json, sys, traceback, types",
            "chan_in, chan_out = sys.stdin, sys.stdout",
            "sys.stdout, sys.stdin = sys.stderr, io.StringIO('')",
            "def send(kind, body):",
            "    chan_out.write(kind + ' ' + json.dumps(body) + '\\n'); chan_out.flush()",
            "def call(cls, chain):",
            "    send('CALL', {'cls': cls, 'chain': chain})",
            "    reply = json.loads(chan_in.readline())",
            "    if 'error' in reply: raise RuntimeError(reply['error'])",
            "    return Proxy(cls, chain) if reply.get('ref') else reply.get('value')",
            "class Proxy:",
            "    def __init__(self, cls, chain): self._cls, self._chain = cls, chain",
            "    def __getattr__(self, name):",
            "        return lambda *args: call(self._cls, self._chain + [[name, list(args)]])",
            "java = types.ModuleType('java')",
            "java.jclass = lambda name: Proxy(name, [])",
            "sys.modules['java'] = java",
            "request = json.loads(chan_in.readline())",
            "try:",
            "    result = getattr(importlib.import_module(request['module']), request['attr'])(*request['args'])",
            "    send('RESULT', {'value': None if result is None else str(result)})",
            "except BaseException:",
            "    send('ERROR', {'error': traceback.format_exc()})");

    private final String module;
    private final Object value;

    PyObject(String module, Object value) {
        this.module = module;
        this.value = value;
    }

    /**
     * Unlike Chaquopy, which runs calls in one interpreter kept for the life of the app, each call
     * here starts a new python3 process, so module state never lasts from one call to the next.
     */
    public PyObject callAttr(String name, Object... args) {
        ProcessBuilder builder = new ProcessBuilder("python3", "-u", "-c", DRIVER);
        builder.environment().put("PYTHONPATH",
                new File(System.getProperty("chaquopy.srcdir", "src/main/python")).getAbsolutePath());
        builder.environment().put("PYTHONIOENCODING", "utf-8");
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        Process process = null;
        try {
            process = builder.start();
            Writer toChild = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader fromChild = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            JSONObject request = new JSONObject().put("module", module).put("attr", name)
                    .put("args", new JSONArray(Arrays.asList(args)));
            toChild.write(request + "\n");
            toChild.flush();
            String line;
            while ((line = fromChild.readLine()) != null) {
                if (line.startsWith("CALL ")) {
                    toChild.write(invoke(new JSONObject(line.substring(5))) + "\n");
                    toChild.flush();
                } else if (line.startsWith("RESULT ")) {
                    // The result comes back as its str() text, and None as a PyObject whose
                    // toString gives "None"; Chaquopy returns the Python object itself, and null
                    // for None.
                    return new PyObject(null, new JSONObject(line.substring(7)).get("value"));
                } else if (line.startsWith("ERROR ")) {
                    // A Python exception surfaces as a plain RuntimeException carrying the
                    // traceback text, not as Chaquopy's PyException.
                    throw new RuntimeException(new JSONObject(line.substring(6)).getString("error"));
                }
            }
            throw new RuntimeException("python3 ended without a result");
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /** Replays the chain of calls from the class and answers with the last result. */
    private static String invoke(JSONObject call) throws JSONException {
        try {
            JSONArray chain = call.getJSONArray("chain");
            Class<?> type = Class.forName(call.getString("cls"));
            Object target = null;
            for (int i = 0; i < chain.length(); i++) {
                target = call(i == 0 ? type : target.getClass(), target, chain.getJSONArray(i));
            }
            boolean plain = target == null || target instanceof String || target instanceof Number
                    || target instanceof Boolean;
            return plain ? new JSONObject().put("value", target == null ? JSONObject.NULL : target).toString()
                    : new JSONObject().put("ref", true).toString();
        } catch (Exception e) {
            return new JSONObject().put("error", String.valueOf(e)).toString();
        }
    }

    private static Object call(Class<?> type, Object target, JSONArray step) throws Exception {
        String name = step.getString(0);
        JSONArray args = step.getJSONArray(1);
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.getName().equals(name) && params.length == args.length()) {
                Object[] values = new Object[params.length];
                for (int k = 0; k < params.length; k++) {
                    Object arg = args.get(k);
                    values[k] = arg == JSONObject.NULL ? null
                            : arg instanceof Number && (params[k] == int.class || params[k] == Integer.class)
                            ? ((Number) arg).intValue() : arg;
                }
                return method.invoke(target, values);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    @Override
    public String toString() {
        return value == null || value == JSONObject.NULL ? "None" : value.toString();
    }
}
