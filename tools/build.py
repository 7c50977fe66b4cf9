#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Copies src/main/java, less the files of build/left-out.txt, to target/included-sources, and the stubs
   merged into one folder to target/kotlin-stubs (for kotlinc).
2. Puts the classes.jar of each AAR in target/aars on the class path: main AARs into
   target/classes, test AARs (androidx.test) into target/test-classes.
3. Copies each AAR's resources, made readable against Debian's API 29 framework, and links them with
   the app's on top (aapt2): R classes for the app, for every package that the code imports R from and
   for every library package, into target/generated-sources/r; the resource package target/resources.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric.
Usage: tools/build.py FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
ROOT = os.getcwd()
SRC = os.path.join(ROOT, "src/main/java")
TARGET = os.path.join(ROOT, "target")
# tools/report.py gives a folder of its own, so that it runs beside a build
OUT = sys.argv[2] if len(sys.argv) > 2 else TARGET
LEFT_OUT = os.path.join(ROOT, "build/left-out.txt")


def left_out():
    names = set()
    if os.path.exists(LEFT_OUT):
        for line in open(LEFT_OUT, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources():
    out = os.path.join(TARGET, "included-sources")
    shutil.rmtree(out, ignore_errors=True)
    skip = left_out()
    for d, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), SRC)
            if rel in skip:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(d, f), dst)
    # kotlinc finds Java classes by package folder, so it reads the stubs (one folder per product) merged
    stubs = os.path.join(TARGET, "kotlin-stubs")
    shutil.rmtree(stubs, ignore_errors=True)
    for product in sorted(os.listdir(os.path.join(ROOT, "stubs"))):
        if os.path.isdir(os.path.join(ROOT, "stubs", product)):
            shutil.copytree(os.path.join(ROOT, "stubs", product), stubs, dirs_exist_ok=True)


# SmartRefreshLayout's and MaterialEditText's AARs are built against the support library: their classes are pointed at
# the AndroidX names, as Android Gradle's Jetifier does (only names these libraries use).
SUPPORT_TO_ANDROIDX = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/animation/FastOutSlowInInterpolator", b"androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    # MaterialEditText's views
    (b"android/support/v7/widget/AppCompatEditText", b"androidx/appcompat/widget/AppCompatEditText"),
    (b"android/support/v7/widget/AppCompatAutoCompleteTextView", b"androidx/appcompat/widget/AppCompatAutoCompleteTextView"),
    (b"android/support/v7/widget/AppCompatMultiAutoCompleteTextView", b"androidx/appcompat/widget/AppCompatMultiAutoCompleteTextView"),
]
# bytes of each constant-pool entry after its tag, but for Utf8 (1)
CONSTANT_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    if b"android/support/" not in data:
        return data
    import struct
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + n]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += b"\x01" + struct.pack(">H", len(text)) + text
            i += 3 + n
        else:
            out += data[i:i + 1 + CONSTANT_SIZES[tag]]
            i += 1 + CONSTANT_SIZES[tag]
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:])


def extract_jar(data, into):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/MANIFEST"):
                continue
            dst = os.path.join(into, name)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            with open(dst, "wb") as fh:
                fh.write(jetify(jar.read(name)) if name.endswith(".class") else jar.read(name))


# --- library resources, made readable against the API 29 framework ---
FW_ATTRS = None
# (styleable, attribute) of the framework attributes newer than API 29 dropped from a styleable
DROPPED = set()


def framework_attrs():
    global FW_ATTRS
    if FW_ATTRS is None:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        FW_ATTRS = set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))
    return FW_ATTRS


def newer_than_framework(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) > 29


def fix_library_res(zf, prefix, out):
    names = [n for n in zf.namelist() if n.startswith(prefix) and not n.endswith("/")]
    macros = {}
    for n in names:
        if n.endswith(".xml") and n.split("/")[-2].startswith("values"):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', zf.read(n).decode("utf-8")):
                macros[m.group(1)] = m.group(2).strip()
    attrs = framework_attrs()

    def known(m):
        return m.group(0) if m.group(1) in attrs else ""

    for n in names:
        folder = n.split("/")[-2]
        if newer_than_framework(folder):
            continue
        dst = os.path.join(out, n[len(prefix):])
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        data = zf.read(n)
        if n.endswith(".xml"):
            t = data.decode("utf-8")
            for _ in range(5):
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            if folder.startswith("values"):
                for st in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', t, re.S):
                    DROPPED.update((st.group(1).replace(".", "_"), a) for a in
                                   re.findall(r'<attr name="android:([A-Za-z0-9_]+)"', st.group(2)) if a not in attrs)
                t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
                t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"[^>]*/>', known, t)
                t = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', known, t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'(<attr [^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r"\1", t)
                t = re.sub(r'(<attr )format="[^"]*"\s+(name="android:[^"]+")', r"\1\2", t)
            else:
                t = t.replace('"@id/', '"@+id/')
            data = t.encode("utf-8")
        with open(dst, "wb") as fh:
            fh.write(data)


def unpack_aars():
    aars = os.path.join(TARGET, "aars")
    res_dirs, packages = [], []
    if not os.path.isdir(aars):
        return res_dirs, packages
    for f in sorted(os.listdir(aars)):
        if not f.endswith(".aar"):
            continue
        into = os.path.join(OUT, "test-classes" if f.startswith("androidx.test") else "classes")
        with zipfile.ZipFile(os.path.join(aars, f)) as zf:
            for n in zf.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    extract_jar(zf.read(n), into)
            if f.startswith("androidx.test"):
                continue
            if any(n.startswith("res/") and not n.endswith("/") for n in zf.namelist()):
                out = os.path.join(OUT, "aar-res", f[:-4])
                shutil.rmtree(out, ignore_errors=True)
                fix_library_res(zf, "res/", out)
                res_dirs.append(out)
            manifest = zf.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def r_packages():
    found = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".java", ".kt")):
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                found.update(re.findall(r"^import ([a-z][\w.]*)\.R;?\s*$", text, re.M))
    return found


def aapt(res_dirs, packages):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    gen = os.path.join(OUT, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted((set(packages) | r_packages()) - {app_pkg})
    apk = os.path.join(OUT, "resources.ap_")
    # aapt2: each folder compiled apart; linked with the libraries' resources as the base (in reverse
    # name order, so that the first library's value stands) and the app's on top
    flat = os.path.join(OUT, "aapt2")
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    compiled = []
    for d in list(reversed(res_dirs)) + [os.path.join(ROOT, "src/main/res")]:
        out = os.path.join(flat, "%d.zip" % len(compiled))
        run = subprocess.run(["aapt2", "compile", "--dir", d, "-o", out], capture_output=True, text=True)
        if run.returncode != 0:
            sys.stderr.write(run.stdout + run.stderr)
            sys.exit(run.returncode)
        compiled.append(out)
    cmd = ["aapt2", "link", "--auto-add-overlay", "--manifest", manifest, "-I", FRAMEWORK,
           "--java", gen, "-o", apk, compiled[0]]
    for c in compiled[1:]:
        cmd += ["-R", c]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit(run.returncode)
    # A dropped framework attribute (android:lStar, read by androidx.core's colour-state-list
    # inflater) keeps its R field: it reads the library's own attribute of the same name beside it.
    for d, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(d, f)
            t = open(path, encoding="utf-8").read()
            for st, a in DROPPED:
                m = re.search(r"public static final int %s_%s\s*=\s*(\d+);" % (st, a), t)
                if m and not re.search(r"int %s_android_%s\s*=" % (st, a), t):
                    t = t.replace(m.group(0), m.group(0) + "\n        public static final int %s_android_%s = %s;"
                                  % (st, a, m.group(1)))
            open(path, "w", encoding="utf-8").write(t)
    config = os.path.join(OUT, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                 % (apk, manifest, app_pkg))
        if os.path.isdir(assets):
            fh.write("android_merged_assets=%s\n" % assets)


if __name__ == "__main__":
    if OUT == TARGET:
        copy_sources()
    res, pkgs = unpack_aars()
    aapt(res, pkgs)
