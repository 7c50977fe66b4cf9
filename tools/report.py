#!/usr/bin/env python3
"""Progress report: compiles every file of src/main/java, listed in build/left-out.txt or not, on the
build's class path, and prints the error count in all, by part (shared/parts.tsv), for the files of
shared/start-closure.txt, and by file (all of it in OUT/errors.txt, the messages in OUT/messages.txt).

  tools/report.py [--out DIR] [--part P03]   the report (DIR: target/report by default)
  tools/report.py --update-left-out          rewrites section (a) of build/left-out.txt: every file
                                             that can't compile yet, with all that needs it

Run from the project root. Kotlin (.kt) files go through kotlinc first, Java through javac.
"""
import argparse
import collections
import os
import re
import shutil
import subprocess
import sys

ROOT = os.getcwd()
SRC = "src/main/java"
LEFT_OUT = "build/left-out.txt"
KOTLIN = "2.1.21"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SHARED = os.path.normpath(os.path.join(ROOT, "..", "shared"))


def sh(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def maven_classpath():
    out = "target/classpath.txt"
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime("pom.xml"):
        for goal in (["dependency:copy-dependencies", "-DincludeTypes=aar", "-Dmdep.prependGroupId=true",
                      "-DoutputDirectory=target/aars"],
                     ["dependency:build-classpath", "-Dmdep.outputFile=" + out, "-DincludeScope=compile"]):
            r = sh(["mvn", "-q"] + goal)
            if r.returncode:
                sys.exit(r.stdout + r.stderr)
    return open(out).read().strip()


def kotlin_classpath():
    out = "target/kotlinc-classpath.txt"
    if not os.path.exists(out):
        os.makedirs("target/kotlinc", exist_ok=True)
        with open("target/kotlinc/pom.xml", "w") as fh:
            fh.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                     '<groupId>report</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>'
                     '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable'
                     '</artifactId><version>%s</version></dependency></dependencies></project>' % KOTLIN)
        r = sh(["mvn", "-q", "-f", "target/kotlinc/pom.xml", "dependency:build-classpath",
                "-Dmdep.outputFile=" + os.path.abspath(out)])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return open(out).read().strip()


def listed():
    a, b, section = [], [], None
    if os.path.exists(LEFT_OUT):
        for line in open(LEFT_OUT, encoding="utf-8"):
            if line.startswith("# (a)"):
                section = "a"
            elif line.startswith("# (b)"):
                section = "b"
            name = line.split("#", 1)[0].strip()
            if name:
                (b if section == "b" else a).append(name)
    return a, b


def all_sources():
    files = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith((".java", ".kt")):
                files.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(files)


def stub_sources():
    files = []
    for d, _, fs in os.walk("stubs"):
        files += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return files


ERR = re.compile(r"^(\S+?\.(?:java|kt)):(\d+)(?::\d+)?: error: (.*)$")


def compile_set(files, work, cp):
    """Compiles the given files of src/main/java (with stubs and R); returns {file: [messages]}."""
    errors = collections.defaultdict(list)
    kout, jout = os.path.join(work, "kotlin-classes"), os.path.join(work, "javac-classes")
    for d in (kout, jout):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    gen = os.path.join(work, "generated-sources/r")
    kt = [os.path.join(SRC, f) for f in files if f.endswith(".kt")]
    java = [os.path.join(SRC, f) for f in files if f.endswith(".java")]
    # kotlinc writes no class while any .kt file has an error: the first round counts the errors,
    # then the files without errors are compiled again, so that Java sees their classes (a file that
    # fails only in a later round, for want of one dropped before it, is counted there)
    first = True
    while kt:
        found = collections.defaultdict(list)
        r = sh(["java", "-Xmx3g", "-cp", kotlin_classpath(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-Xjvm-default=all", "-cp", cp, "-d", kout]
               + kt + java + stub_sources() + [gen])
        collect(r.stdout + r.stderr, found)
        for f, m in found.items():
            if first or f not in errors:
                errors[f] = m
        first = False
        bad = [f for f in kt if f in found]
        if not bad or r.returncode == 0:
            break
        kt = [f for f in kt if f not in found]
    args = os.path.join(work, "javac-files.txt")
    with open(args, "w") as fh:
        fh.write("\n".join(java + stub_sources() + [os.path.join(d, f) for d, _, fs in os.walk(gen)
                                                    for f in fs if f.endswith(".java")]))
    r = sh(["javac", "-J-Xmx4g", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-XDshould-stop.ifError=FLOW",
            "-Xmaxerrs", "1000000", "-cp", cp + ":" + kout, "-d", jout, "@" + args])
    collect(r.stdout + r.stderr, errors)
    return errors


def collect(output, errors):
    """Adds each error, with the lines that javac or kotlinc print under it, to errors[file]."""
    current = None
    for line in output.splitlines():
        m = ERR.match(line)
        if m:
            current = errors[m.group(1)]
            current.append(line)
        elif current is not None and not re.match(r"^(\d+ errors?|Note: |warning: |\S+: warning: )", line):
            current[-1] += "\n" + line
        else:
            current = None


def prepare(work):
    cp = maven_classpath()
    r = sh(["python3", "tools/build.py", FRAMEWORK, os.path.abspath(work)])
    if r.returncode:
        sys.exit("resources don't compile:\n" + r.stdout + r.stderr)
    return cp + ":" + os.path.join(work, "classes")


def parts():
    rows = []
    path = os.path.join(SHARED, "parts.tsv")
    if os.path.exists(path):
        for line in open(path):
            if line.startswith("#") or not line.strip():
                continue
            cols = line.rstrip("\n").split("\t")
            rows.append((cols[0], cols[1]))
    return rows


def part_of(rel, rows):
    pkg = os.path.dirname(rel).replace("/", ".")
    found = rows[0][0] if rows else "?"
    for name, first in rows:
        if first == "(start)" or first <= pkg:
            found = name
    return found


def report(args):
    work = args.out
    cp = prepare(work)
    files = all_sources()
    errors = compile_set(files, work, cp)
    rows = parts()
    start = set()
    closure = os.path.join(SHARED, "start-closure.txt")
    if os.path.exists(closure):
        start = {l.strip() for l in open(closure) if l.strip() and not l.startswith("#")}
    by_file = {os.path.relpath(f, SRC): len(m) for f, m in errors.items()}
    total = sum(by_file.values())
    by_part = collections.Counter()
    files_part = collections.Counter()
    for f in files:
        p = part_of(f, rows)
        files_part[p] += 1
        by_part[p] += by_file.get(f, 0)
    a, b = listed()
    print("errors in all: %d, in %d of %d files" % (total, len(by_file), len(files)))
    other = {f: n for f, n in by_file.items() if f not in set(files)}
    if other:
        print("errors outside src/main/java (stubs, R): %d" % sum(other.values()))
    print("files the build compiles: %d; listed (a) not yet: %d, (b) for good: %d" % (len(files) - len(a) - len(b), len(a), len(b)))
    print("start closure: %d errors in %d of %d files" % (sum(by_file.get(f, 0) for f in start),
                                                         sum(1 for f in start if f in by_file), len(start)))
    print("by part (errors, files with errors / files; of those, in files the build compiles):")
    for name, _ in rows:
        bad = [f for f in files if part_of(f, rows) == name and f in by_file]
        built = [f for f in bad if f not in set(b)]
        print("  %s %6d  %4d/%d; built: %d in %d" % (name, by_part[name], len(bad), files_part[name],
                                                     sum(by_file[f] for f in built), len(built)))
    with open(os.path.join(work, "errors.txt"), "w") as fh:
        for f, n in sorted(by_file.items(), key=lambda x: -x[1]):
            fh.write("%d\t%s\t%s\n" % (n, part_of(f, rows), f))
    with open(os.path.join(work, "messages.txt"), "w") as fh:
        for f in sorted(errors):
            rel = os.path.relpath(f, SRC)
            if args.part and part_of(rel, rows) not in args.part.split(","):
                continue
            fh.write("\n".join(errors[f]) + "\n")
    print("by file: %s; messages: %s" % (os.path.join(work, "errors.txt"), os.path.join(work, "messages.txt")))


def update_left_out(args):
    work = args.out
    cp = prepare(work)
    a, b = listed()
    keep = [f for f in all_sources() if f not in set(b)]
    out = set()
    while True:
        errors = compile_set([f for f in keep if f not in out], work, cp)
        bad = {os.path.relpath(f, SRC) for f in errors if f.startswith(SRC + "/")}
        if any(not f.startswith(SRC + "/") for f in errors):
            sys.exit("errors outside src/main/java:\n" + "\n".join(
                "\n".join(m) for f, m in errors.items() if not f.startswith(SRC + "/")))
        if not bad:
            break
        out |= bad
        print("left out %d (+%d)" % (len(out), len(bad)), flush=True)
    head, tail, section = [], [], None
    for line in open(LEFT_OUT, encoding="utf-8") if os.path.exists(LEFT_OUT) else []:
        if line.startswith("# (a)"):
            section = "a"
        elif line.startswith("# (b)"):
            section = "b"
        if section is None:
            head.append(line)
        elif section == "b":
            tail.append(line)
    with open(LEFT_OUT, "w", encoding="utf-8") as fh:
        fh.writelines(head)
        fh.write("# (a) not compiling yet (tools/report.py --update-left-out writes this section)\n")
        fh.writelines(f + "\n" for f in sorted(out))
        fh.writelines(tail or ["# (b) left out for good: a reason on the line before each file\n"])
    print("build compiles %d files; %d not yet" % (len(keep) - len(out), len(out)))


if __name__ == "__main__":
    ap = argparse.ArgumentParser()
    ap.add_argument("--out", default="target/report")
    ap.add_argument("--part")
    ap.add_argument("--update-left-out", action="store_true")
    args = ap.parse_args()
    os.makedirs(args.out, exist_ok=True)
    (update_left_out if args.update_left_out else report)(args)
