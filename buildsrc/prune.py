#!/usr/bin/env python3
"""Adds to not-compiled.txt each first-commit source file that the compilers reject, until the rest
compiles. Run after removing a part's lines from the list: the files that still fail come back.
Usage: python3 buildsrc/prune.py [extra mvn args]"""
import re, shutil, subprocess, sys, os

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listing = os.path.join(root, "not-compiled.txt")
pat = re.compile(r"src-included/([^:\s]+\.(?:kt|java))")

def read():
    with open(listing) as f:
        return [l.strip() for l in f if l.strip() and not l.startswith("#")]

for round_ in range(60):
    # no stale classes of files that are listed again may stand in for them
    shutil.rmtree(os.path.join(root, "target", "classes"), ignore_errors=True)
    out = subprocess.run(["mvn", "-B", "-q", "compile"] + sys.argv[1:], cwd=root, capture_output=True, text=True).stdout
    bad = {m.group(1) for line in out.splitlines() if "ERROR" in line or line.startswith("e: ") for m in [pat.search(line)] if m}
    if not bad:
        if "ERROR" in out:
            print(out[-3000:]); sys.exit(1)
        print("compiles; %d files listed" % len(read())); break
    files = sorted(set(read()) | bad)
    with open(listing, "w") as f:
        f.write("\n".join(files) + "\n")
    print("round %d: %d more files listed, %d in all" % (round_, len(bad), len(files)), flush=True)
