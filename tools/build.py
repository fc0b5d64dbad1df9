#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the classes of the AARs that Maven copied to target/aars
into target/classes (so both compilers and the tests see them),
links the app's and the libraries' resources with Debian's aapt (writing R.java and the binary
resource APK that Robolectric reads), and lays out the sources to compile in target/compile-src.
Argument: the comma-separated exclusion list of pom.xml (paths under src/main/java)."""
import io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP = "mobile.infosysta.com.mobileforjiraservicedeskportal"
EXTRA = ["com.infosysta.mobile.mfjsdp.singleServicePoint", "omrecorder"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# aapt takes the first match, left to right: dependents before their dependencies.
ORDER = ["photoeditor", "material-dialogs.input", "material-dialogs.core", "material.material", "glide.glide",
         "flexbox", "cropper", "gesture-views", "material-ripple", "numberprogressbar", "roundedimageview",
         "core-common", "play-services-basement", "appcompat.appcompat-1", "appcompat-resources",
         "constraintlayout", "viewpager2", "fragment", "room-runtime", "swiperefreshlayout", "recyclerview",
         "coordinatorlayout", "transition", "cardview", "savedstate", "lifecycle-viewmodel", "lifecycle-runtime",
         "annotation-experimental", "androidx.core.core-"]


def fix(text, values):
    """aapt 1 rewrites of aapt2-only resource forms."""
    if values:
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")', r'\1\2', text)
        text = re.sub(r'(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
        return text
    return text.replace('"@id/', '"@+id/')


def unpack():
    aars = sorted(f for f in os.listdir(os.path.join(T, "aars")) if f.endswith(".aar"))
    marker = os.path.join(T, "aar-classes.done")  # classes unpacked into target/classes
    libres = os.path.join(T, "libres")
    packages, resdirs = [], []
    fresh = not os.path.exists(marker) or any(
        os.path.getmtime(os.path.join(T, "aars", a)) > os.path.getmtime(marker) for a in aars)
    if fresh:
        shutil.rmtree(libres, ignore_errors=True)
        classes = os.path.join(T, "classes")
        seen = set()
    for a in aars:
        name = a[:-4]
        with zipfile.ZipFile(os.path.join(T, "aars", a)) as z:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
            pkg = m.group(1) if m else None
            has_res = False
            for info in z.infolist():
                n = info.filename
                if n.startswith("res/") and not info.is_dir():
                    has_res = True
                    if fresh:
                        dest = os.path.join(libres, name, n[4:])
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        data = z.read(n)
                        if n.endswith(".xml"):
                            data = fix(data.decode("utf-8"), "/values" in n).encode("utf-8")
                        open(dest, "wb").write(data)
                elif fresh and (n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as inner:
                        for e in inner.infolist():
                            if e.filename not in seen and not e.is_dir():
                                seen.add(e.filename)
                                inner.extract(e, classes)
            if has_res:
                resdirs.append(os.path.join(libres, name))
            if pkg and pkg != "androidx.recyclerview" and pkg != APP and not pkg.startswith("androidx.test"):
                packages.append(pkg)
    if fresh:
        open(marker, "w").close()
    rank = lambda d: next((i for i, k in enumerate(ORDER) if k in os.path.basename(d)), len(ORDER))
    return sorted(resdirs, key=rank), packages


def main():
    excludes = {e.strip() for e in (sys.argv[1] if len(sys.argv) > 1 else "").split(",") if e.strip()}
    src = os.path.join(T, "compile-src")
    shutil.rmtree(src, ignore_errors=True)
    for base in [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/libs")]:
        for d, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), base)
                if base.endswith("java") and rel in excludes:
                    continue
                os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(src, rel))
    resdirs, packages = unpack()
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "-J", src, "-M", manifest, "-F", os.path.join(T, "resources.ap_"),
           "-I", FRAMEWORK, "--auto-add-overlay", "--extra-packages", ":".join(EXTRA + sorted(set(packages)))]
    for d in [os.path.join(ROOT, "src/main/res"), os.path.join(ROOT, "stubs/libs-res")] + resdirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    subprocess.run(cmd, check=True)
    conf = os.path.join(T, "classes/com/android/tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (os.path.join(T, "resources.ap_"), manifest,
                                                 os.path.join(ROOT, "src/main/assets"), APP))


if __name__ == "__main__":
    main()
