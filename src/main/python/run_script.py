"""Runs the user's main.py for RunPythonCodeActivity and returns what it printed.

input() asks through the activity's dialog (RunPythonCodeActivity.getInstance(): clearStoredInput,
requestUserInput, then getStoredInput, which blocks this worker thread until the user answers).
A free user may not import the Pro libraries (the list the app shows, catalog.ProgramCatalog).
"""
import builtins
import io
import linecache
import os
import sys
import traceback

ACTIVITY = "com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity"
PRO_LIBRARIES = ("numpy", "pandas", "matplotlib", "requests")


class ProLibraryError(ImportError):
    pass


def _ask(prompt):
    from java import jclass
    activity = jclass(ACTIVITY).getInstance()
    activity.clearStoredInput()
    activity.requestUserInput(str(prompt))
    answer = activity.getStoredInput()
    activity.clearStoredInput()
    return "" if answer is None else str(answer)


def executeCode(code, is_subscribed=False):
    out = io.StringIO()
    real_import = builtins.__import__

    def _input(prompt=""):
        out.write(str(prompt))
        answer = _ask(prompt)
        out.write(answer + "\n")
        return answer

    def _import(name, *args, **kwargs):
        if not is_subscribed and name.split(".")[0] in PRO_LIBRARIES:
            raise ProLibraryError("The " + name.split(".")[0] + " library is available in the PRO version only.")
        return real_import(name, *args, **kwargs)

    saved = sys.stdout, sys.stderr, builtins.input, builtins.__import__
    sys.stdout = sys.stderr = out
    builtins.input, builtins.__import__ = _input, _import
    linecache.cache["main.py"] = (len(code), None, code.splitlines(True), "main.py")
    try:
        exec(compile(code, "main.py", "exec"), {"__name__": "__main__"})
    except SystemExit:
        pass
    except ProLibraryError as error:
        out.write(str(error) + "\n")
    except BaseException as error:
        # The traceback starts at the user's code, not at this module.
        traceback.print_exception(type(error), error, error.__traceback__.tb_next)
    finally:
        sys.stdout, sys.stderr, builtins.input, builtins.__import__ = saved
    return out.getvalue()


def executeFile(path, is_subscribed=False):
    sys.path.insert(0, os.path.dirname(path))
    with open(path, encoding="utf-8") as script:
        return executeCode(script.read(), is_subscribed)
